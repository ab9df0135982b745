/*
 * Stand-in for the entry point of the Nearby Connections client, which needs Play services and a
 * radio: each Context handed to getConnectionsClient is one device of an in-process radio (see
 * connection.ConnectionsClient).
 */
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

import java.util.HashMap;
import java.util.Map;

public final class Nearby {

    private static final Map<Context, ConnectionsClient> devices = new HashMap<>();

    /**
     * The device of context.
     */
    public static ConnectionsClient getConnectionsClient(Context context) {
        synchronized (devices) {
            return devices.computeIfAbsent(context, key -> new ConnectionsClient());
        }
    }
}
