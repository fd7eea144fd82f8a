// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * Share codes, posters, share materials and the H5 bridge's calls.
 */
final class ShareApi {
    private ShareApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
