/*
 * Stand-in for the endpoint discovery callbacks of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

public abstract class EndpointDiscoveryCallback {

    public abstract void onEndpointFound(String endpointId, DiscoveredEndpointInfo info);

    // The endpoint with endpointId is no longer found.
    public abstract void onEndpointLost(String endpointId);
}
