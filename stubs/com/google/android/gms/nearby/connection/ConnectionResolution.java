/*
 * Stand-in for the outcome of a connection of the Nearby Connections client (see
 * ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.Status;

public class ConnectionResolution {

    private final Status status;

    public ConnectionResolution(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
