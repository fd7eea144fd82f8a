// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * The HXD wallet, commissions and withdrawals.
 */
final class HxdWalletApi {
    private HxdWalletApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
