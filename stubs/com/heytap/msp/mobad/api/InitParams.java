/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api;

public class InitParams {

    public boolean debug;

    public static class Builder {
        private final InitParams params = new InitParams();

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public InitParams build() {
            return params;
        }
    }
}
