/*
 * Stand-in for the information on a discovered endpoint of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

/**
 * This stub lacks the service id of the real class.
 */
public class DiscoveredEndpointInfo {

    private final String endpointName;

    public DiscoveredEndpointInfo(String endpointName) {
        this.endpointName = endpointName;
    }

    // The name the endpoint advertises.
    public String getEndpointName() {
        return endpointName;
    }
}
