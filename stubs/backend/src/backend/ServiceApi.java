// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * Goods detail extras, pay results, shipment tracking and after-sale services.
 */
final class ServiceApi {
    private ServiceApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
