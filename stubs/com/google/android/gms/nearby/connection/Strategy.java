/*
 * Stand-in for a connection strategy of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

/**
 * Lacks Nearby's P2P_CLUSTER and P2P_STAR.
 */
public class Strategy {

    // One device connects to one other.
    public static final Strategy P2P_POINT_TO_POINT = new Strategy();
}
