/*
 * Stand-in for the advertising options of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

public class AdvertisingOptions {

    public static class Builder {

        /**
         * The strategy is ignored in this stub, whereas the real builder keeps it.
         */
        public Builder setStrategy(Strategy strategy) {
            return this;
        }

        public AdvertisingOptions build() {
            return new AdvertisingOptions();
        }
    }
}
