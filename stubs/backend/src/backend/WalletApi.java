// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import java.util.Map;

/**
 * The HuiBi wallet, prestore, bank cards and withdrawals.
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
    }
}
