// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * The HXD workbench: home, goods, customers, promoters, live and videos.
 */
final class HxdApi {
    private HxdApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
