package app.nearby;

import android.content.Context;

import b.a.a.a.e.a_2;
import b.a.a.a.e.b.b_2;
import b.a.a.a.e.b.c;
import b.a.a.a.e.b.d;
import b.a.a.a.e.b.h;
import b.a.a.a.e.b.i;
import b.a.a.a.e.b.j;
import b.a.a.a.e.b.k;
import b.a.a.a.e.b.l;
import b.a.a.a.e.b.m;
import b.a.a.a.e.b.n;
import b.a.a.a.g.e;

/**
 * Created only through ConnectionManager.get, once per process, so the first context passed stays
 * in use.
 */
class NearbyConnectionManager extends ConnectionManager {

    private Context context;

    public NearbyConnectionManager(final Context context){
        this.context = context;
    }

    private PayloadListener bytesListener;
    private MessageListener messageListener;

    @Override
    public void stopAdvertising() {
        a_2.a(context).d();
    }

    /**
     * Field order is harmless: payloadCallbacks is read only when a callback runs, after
     * construction has set it.
     */
    private final c connectionCallbacks =
            new c() {
                @Override
                public void a(String id, b_2 payload) {
                    a_2.a(context).a(id, payloadCallbacks);
                }

                // Text that arrives while no listener is set is dropped.
                @Override
                public void a(String s) {
                    if (messageListener != null) {
                        messageListener.onMessage(s);
                    }
                }

                // The endpoint id goes through the same onMessage used for text, so the listener
                // must tell ids apart from messages.
                @Override
                public void a(String id, d result) {
                    // status code 0: the connection was established
                    if (result.a().b() == 0) {
                        a_2.a(context).d();
                        a_2.a(context).e();
                        if (messageListener != null) {
                            messageListener.onMessage(id);
                        }
                    }
                }
            };

    private final l payloadCallbacks =
            new l() {

                // bytesListener has no null check; set it before any payload can arrive.
                @Override
                public void a(String id, k payload) {
                    bytesListener.onPayload(id, payload.a());
                }

                // Transfer progress updates are ignored.
                @Override
                public void a(String id, m payloadTransferUpdate) {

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

    private final j endpointCallbacks =
            new j() {
                @Override
                public void a(String id) { }

                // Reads the field set in connect, so each connect call redirects all later reports
                // to its own listener.
                @Override
                public void a(String id, h info){
                    discoveryListener.onEndpointFound(info.a(), id);
                }
            };

    @Override
    public void startAdvertising(String code) {
        a_2.a(context).a(code);
    }

    private DiscoveryListener discoveryListener;

    @Override
    public void connect(String code, ConnectCallback callback,
            DiscoveryListener discoveryListener) {
        // Must be set before the task starts, because endpointCallbacks reads this field whenever
        // an endpoint is reported.
        this.discoveryListener = discoveryListener;
        i.a_2 builder = new i.a_2();
        builder.a(n.f);
        i options = builder.a();

        e task = a_2.a(context).a(code, endpointCallbacks, options);

        // Both handlers are attached to the same task, which maps its result onto callback.
        task.a((b.a.a.a.g.c<Void>) v -> callback.onSuccess());

        task.a((b.a.a.a.g.b_2) error -> callback.onFailure());
    }

    @Override
    public void sendText(String id, String payload) {
        a_2.a(context).a(id, payload, connectionCallbacks);
    }

    /**
     * Unlike sendText, this builds options with n.f and reports the result through callback.
     */
    @Override
    public void sendTextReliably(String id, String payload, SendCallback callback){
        b.a.a.a.e.b.a_2.a_3 builder = new b.a.a.a.e.b.a_2.a_3();
        builder.a(n.f);
        b.a.a.a.e.b.a_2 options = builder.a();
        e task = a_2
                .a(context)
                .a(id, payload, connectionCallbacks, options);
        task.a((b.a.a.a.g.c<Void>) v -> callback.onSuccess());
        task.a((b.a.a.a.g.b_2) error -> callback.onFailure());
    }

    @Override
    public void sendBytes(String id, byte[] payload) {
        a_2.a(context).a(id, k.a(payload));
    }

    @Override
    public void stopDiscovery() {
        a_2.a(context).e();
    }
}
