// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * Home pop-ups, search filters, goods zones and the supplier shop.
 */
final class ZoneApi {
    private ZoneApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
