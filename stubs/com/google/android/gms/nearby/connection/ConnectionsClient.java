/*
 * Stand-in for the Nearby Connections client, which needs Play services and a radio: an
 * in-process radio on which each Context handed to Nearby.getConnectionsClient is one device, so
 * that two devices can meet in one process. Callbacks come later on the main looper, as a radio's
 * would, and every task succeeds.
 */
package com.google.android.gms.nearby.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a class with a public constructor here, whereas in the Nearby library ConnectionsClient
 * is an interface obtained through Nearby.
 */
public class ConnectionsClient {

    private static final List<ConnectionsClient> devices = new ArrayList<>();

    private final String id;
    private String name;
    private String advertisedCode;
    private String discoveredCode;
    private ConnectionLifecycleCallback connectionCallbacks;
    private EndpointDiscoveryCallback endpointCallbacks;
    // The endpoints whose connection this device accepted, with the callbacks for their payloads.
    private final Map<String, PayloadCallback> accepted = new HashMap<>();

    /**
     * A new device on the radio; Nearby.getConnectionsClient makes one for each Context.
     */
    public ConnectionsClient() {
        synchronized (devices) {
            devices.add(this);
            this.id = "endpoint-" + devices.size();
        }
    }

    /**
     * Advertises: devices that discover code find this one under name.
     */
    public Task<Void> startAdvertising(String name, String code, ConnectionLifecycleCallback callbacks,
            AdvertisingOptions options) {
        this.name = name;
        this.connectionCallbacks = callbacks;
        this.advertisedCode = code;
        for (ConnectionsClient device : others()) {
            if (code.equals(device.discoveredCode)) {
                device.found(this);
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Discovers: each device that advertises code, now or later, is reported to callbacks.
     */
    public Task<Void> startDiscovery(String code, EndpointDiscoveryCallback callbacks,
            DiscoveryOptions options) {
        this.endpointCallbacks = callbacks;
        this.discoveredCode = code;
        for (ConnectionsClient device : others()) {
            if (code.equals(device.advertisedCode)) {
                found(device);
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Stops advertising.
     */
    public void stopAdvertising() {
        // Devices discovering this one get no onEndpointLost here, unlike the real client.
        advertisedCode = null;
    }

    /**
     * Stops discovering.
     */
    public void stopDiscovery() {
        discoveredCode = null;
    }

    /**
     * Asks endpointId, which must be advertising, for a connection under name; both sides hear of
     * it through their connection callbacks and must accept it.
     */
    public void requestConnection(String name, String endpointId, ConnectionLifecycleCallback callbacks) {
        // This returns nothing here, whereas the real method returns a Task.
        this.connectionCallbacks = callbacks;
        ConnectionsClient other = find(endpointId);
        if (other == null || other.advertisedCode == null) {
            post(() -> callbacks.onConnectionResult(endpointId, resolution(CommonStatusCodes.ERROR)));
            return;
        }
        post(() -> {
            callbacks.onConnectionInitiated(other.id, new ConnectionInfo());
            other.connectionCallbacks.onConnectionInitiated(id, new ConnectionInfo());
        });
    }

    /**
     * Accepts the connection with endpointId; once both sides have, both hear the result.
     */
    public void acceptConnection(String endpointId, PayloadCallback payloadCallbacks) {
        // Like requestConnection, this returns no Task here, whereas the real method does.
        accepted.put(endpointId, payloadCallbacks);
        ConnectionsClient other = find(endpointId);
        ConnectionLifecycleCallback callbacks = connectionCallbacks;
        if (other == null) {
            post(() -> callbacks.onConnectionResult(endpointId, resolution(CommonStatusCodes.ERROR)));
        } else if (other.accepted.containsKey(id)) {
            ConnectionLifecycleCallback otherCallbacks = other.connectionCallbacks;
            post(() -> {
                callbacks.onConnectionResult(endpointId, resolution(CommonStatusCodes.SUCCESS));
                otherCallbacks.onConnectionResult(id, resolution(CommonStatusCodes.SUCCESS));
            });
        }
    }

    /**
     * Sends payload to the connected endpointId.
     */
    public void sendPayload(String endpointId, Payload payload) {
        // A payload to an endpoint that is not connected is dropped silently here. The real method
        // returns a Task for each send.
        ConnectionsClient other = find(endpointId);
        PayloadCallback callbacks = other == null || !accepted.containsKey(endpointId) ? null : other.accepted.get(id);
        if (callbacks != null) {
            post(() -> callbacks.onPayloadReceived(id, payload));
        }
    }

    /**
     * Ends the connection with endpointId, whose connection callbacks hear that this device left.
     */
    public void disconnectFromEndpoint(String endpointId) {
        accepted.remove(endpointId);
        ConnectionsClient other = find(endpointId);
        if (other != null && other.accepted.remove(id) != null) {
            ConnectionLifecycleCallback callbacks = other.connectionCallbacks;
            post(() -> callbacks.onDisconnected(id));
        }
    }

    private void found(ConnectionsClient advertiser) {
        EndpointDiscoveryCallback callbacks = endpointCallbacks;
        String advertisedName = advertiser.name;
        post(() -> callbacks.onEndpointFound(advertiser.id, new DiscoveredEndpointInfo(advertisedName)));
    }

    private static ConnectionResolution resolution(int statusCode) {
        return new ConnectionResolution(new Status(statusCode));
    }

    private List<ConnectionsClient> others() {
        synchronized (devices) {
            List<ConnectionsClient> others = new ArrayList<>(devices);
            others.remove(this);
            return others;
        }
    }

    private ConnectionsClient find(String endpointId) {
        for (ConnectionsClient device : others()) {
            if (device.id.equals(endpointId)) {
                return device;
            }
        }
        return null;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
