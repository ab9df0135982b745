/*
 * Implements ConnectionManager on the Nearby Connections client of the stored context, with
 * advertising and discovery both using the point-to-point strategy. One device advertises under a
 * code while the other discovers with the same code, gets endpoint ids through its
 * DiscoveryListener and calls requestConnection. Both sides share connectionCallbacks, which
 * accept every incoming connection and, on success, stop advertising and discovery and pass the
 * endpoint id to the MessageListener. Payloads from the connected endpoint arrive as bytes at the
 * PayloadListener, so setBytesListener and setMessageListener should be called before connecting.
 */
package app.nearby;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.Task;

class NearbyConnectionManager extends ConnectionManager {

    /**
     * Every operation fetches the connections client anew from this context.
     */
    private Context context;

    public NearbyConnectionManager(final Context context){
        this.context = context;
    }

    private PayloadListener bytesListener;
    private MessageListener messageListener;

    @Override
    public void stopAdvertising() {
        Nearby.getConnectionsClient(context).stopAdvertising();
    }

    private final ConnectionLifecycleCallback connectionCallbacks =
            new ConnectionLifecycleCallback() {
                @Override
                public void onConnectionInitiated(String id, ConnectionInfo info) {
                    // Accepts without inspecting info, so any endpoint that reaches this point
                    // gets connected, and its payloads go to payloadCallbacks.
                    Nearby.getConnectionsClient(context).acceptConnection(id, payloadCallbacks);
                }

                // The id of an endpoint that left is dropped while no listener is set.
                @Override
                public void onDisconnected(String id) {
                    if (messageListener != null) {
                        messageListener.onMessage(id);
                    }
                }

                // The endpoint id goes through the same onMessage as an endpoint that left, so the
                // listener must tell the two apart.
                @Override
                public void onConnectionResult(String id, ConnectionResolution result) {
                    // A rejected or failed connection is ignored here, so advertising and
                    // discovery keep running and no listener hears of it.
                    if (result.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
                        // Both searches are stopped before the listener runs, so the listener sees
                        // a device that no longer advertises or discovers.
                        Nearby.getConnectionsClient(context).stopAdvertising();
                        Nearby.getConnectionsClient(context).stopDiscovery();
                        if (messageListener != null) {
                            messageListener.onMessage(id);
                        }
                    }
                }
            };

    private final PayloadCallback payloadCallbacks =
            new PayloadCallback() {

                @Override
                public void onPayloadReceived(String id, Payload payload) {
                    // asBytes gives the byte array of a bytes payload, which is the kind sendBytes
                    // sends.
                    bytesListener.onPayload(id, payload.asBytes());
                }

                // Transfer progress is not tracked; a bytes payload is handled whole in
                // onPayloadReceived.
                @Override
                public void onPayloadTransferUpdate(String id, PayloadTransferUpdate payloadTransferUpdate) {

                }
            };

    @Override
    public void setMessageListener(MessageListener listener){
        this.messageListener = listener;
    }

    @Override
    public void setBytesListener(PayloadListener listener){
        this.bytesListener = listener;
    }

    private final EndpointDiscoveryCallback endpointCallbacks =
            new EndpointDiscoveryCallback() {
                // Lost endpoints are not reported, so a DiscoveryListener keeps every device it
                // was told about.
                @Override
                public void onEndpointLost(String id) { }

                // Reads the field set in startDiscovery, so each call redirects all later reports
                // to its own listener.
                @Override
                public void onEndpointFound(String id, DiscoveredEndpointInfo info){
                    discoveryListener.onEndpointFound(info.getEndpointName(), id);
                }
            };

    @Override
    public void disconnect(String endpointId) {
        Nearby.getConnectionsClient(context).disconnectFromEndpoint(endpointId);
    }

    /**
     * Set by each startDiscovery call and read by endpointCallbacks for every endpoint found.
     */
    private DiscoveryListener discoveryListener;

    @Override
    public void startDiscovery(String code, ConnectCallback callback,
            DiscoveryListener discoveryListener) {
        // Stored before discovery starts, so endpoints found right away already reach this
        // listener.
        this.discoveryListener = discoveryListener;
        DiscoveryOptions.Builder builder = new DiscoveryOptions.Builder();
        builder.setStrategy(Strategy.P2P_POINT_TO_POINT);
        DiscoveryOptions options = builder.build();

        // code acts as the service id; only devices advertising under the same code are found.
        Task<Void> task = Nearby.getConnectionsClient(context).startDiscovery(code, endpointCallbacks, options);

        // callback reports whether discovery started, not whether any device was found.
        task.addOnSuccessListener(v -> callback.onSuccess());

        task.addOnFailureListener(error -> callback.onFailure());
    }

    @Override
    public void requestConnection(String playerName, String endpointId) {
        // playerName is sent as this device's name to the other side; the outcome arrives in
        // connectionCallbacks.onConnectionResult.
        Nearby.getConnectionsClient(context).requestConnection(playerName, endpointId, connectionCallbacks);
    }

    /**
     * Makes this device findable under playerName by devices that discover code, and reports the
     * outcome through callback.
     */
    @Override
    public void startAdvertising(String playerName, String code, SendCallback callback){
        AdvertisingOptions.Builder builder = new AdvertisingOptions.Builder();
        // Matches the discovering side, which also uses the point-to-point strategy.
        builder.setStrategy(Strategy.P2P_POINT_TO_POINT);
        AdvertisingOptions options = builder.build();
        Task<Void> task = Nearby
                .getConnectionsClient(context)
                .startAdvertising(playerName, code, connectionCallbacks, options);
        task.addOnSuccessListener(v -> callback.onSuccess());
        task.addOnFailureListener(error -> callback.onFailure());
    }

    @Override
    public void sendBytes(String id, byte[] payload) {
        // Wraps the array as a bytes payload, which the peer's onPayloadReceived hands to its
        // PayloadListener.
        Nearby.getConnectionsClient(context).sendPayload(id, Payload.fromBytes(payload));
    }

    @Override
    public void stopDiscovery() {
        Nearby.getConnectionsClient(context).stopDiscovery();
    }
}
