/*
 * The mall server stand-in's store endpoints (StoreAPi).
 */
package com.pridelio.host.server;

final class StoreEndpoints {
    private StoreEndpoints() {
    }

    static void register(MallServer server) {
        // The area tree is answered bare, not in the envelope.
        server.on("GET", "api/store/v1/area/tree", (call, state) -> MallServer.Raw.json(state.areas));
    }
}
