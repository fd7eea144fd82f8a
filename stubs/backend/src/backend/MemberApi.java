// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * Account extras, start-up adverts and guides, the member centre and coupons.
 */
final class MemberApi {
    private MemberApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
