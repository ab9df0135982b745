/*
 * Stand-in for the connection callbacks of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

public abstract class ConnectionLifecycleCallback {

    // A connection with endpointId is asked for; each side accepts it.
    public abstract void onConnectionInitiated(String endpointId, ConnectionInfo info);

    // The outcome of the connection with endpointId.
    public abstract void onConnectionResult(String endpointId, ConnectionResolution result);

    // The connection with endpointId ended.
    public abstract void onDisconnected(String endpointId);
}
