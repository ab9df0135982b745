/*
 * Defines the operations a connection backend offers, such as advertising, discovery, connecting,
 * sending bytes and disconnecting, and hands out one shared backend per ConnectionType. get
 * creates the backend on the first request for a type and returns that same object afterwards.
 * Only NEARBY has an implementation, so every other type maps to null.
 */
package app.nearby;

import android.content.Context;

import java.util.HashMap;

public abstract class ConnectionManager {

    public abstract void stopAdvertising();

    private final static HashMap<ConnectionType, ConnectionManager> instances = new HashMap<>();

    public static ConnectionManager get(ConnectionType connectionType, Context context) {
        // Locking the map makes the check and the insert one step, so concurrent first calls for a
        // type create a single instance.
        synchronized (instances) {
            ConnectionManager instance = instances.get(connectionType);
            if (instance == null) {
                if (connectionType == ConnectionType.NEARBY) {
                    // The first caller's context is kept for the instance's lifetime; contexts
                    // passed in later calls are ignored.
                    instance = new NearbyConnectionManager(context);
                }
                instances.put(connectionType, instance);
            }
            return instance;
        }
    }

    public abstract void setMessageListener(MessageListener listener);

    public abstract void setBytesListener(PayloadListener listener);

    public abstract void disconnect(String endpointId);

    public abstract void startDiscovery(String code, ConnectCallback callback,
                                 DiscoveryListener discoveryListener);

    public abstract void requestConnection(String playerName, String endpointId);

    public abstract void startAdvertising(String playerName, String code, SendCallback callback);

    public abstract void sendBytes(String endpointId, byte[] payload);

    public abstract void stopDiscovery();

    /**
     * A nearby device found by discovery: the name its player advertises and its endpoint id.
     */
    public static class Device {
        public final String name;
        public final String id;

        public Device(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }
}
