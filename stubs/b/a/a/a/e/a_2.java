/*
 * Stand-in for the Nearby Connections client, which needs Play services and a radio: an
 * in-process radio on which each Context handed to a(Context) is one device, so that two devices
 * can meet in one process. Callbacks come later on the main looper, as a radio's would.
 */
package b.a.a.a.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.a.a.a.e.b.b_2;
import b.a.a.a.e.b.c;
import b.a.a.a.e.b.d;
import b.a.a.a.e.b.h;
import b.a.a.a.e.b.i;
import b.a.a.a.e.b.j;
import b.a.a.a.e.b.k;
import b.a.a.a.e.b.l;
import b.a.a.a.g.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    // The status code of a connection whose other endpoint is gone; 0 means connected.
    private static final int ENDPOINT_GONE = 13;
    private static final Map<Context, a_2> devices = new HashMap<>();

    private final String id;
    private String name;
    private String advertisedCode;
    private String discoveredCode;
    private c connectionCallbacks;
    private j endpointCallbacks;
    // The endpoints whose connection this device accepted, with the callbacks for their payloads.
    private final Map<String, l> accepted = new HashMap<>();

    private a_2(String id) {
        this.id = id;
    }

    /**
     * The device of context.
     */
    public static a_2 a(Context context) {
        synchronized (devices) {
            return devices.computeIfAbsent(context, key -> new a_2("endpoint-" + (devices.size() + 1)));
        }
    }

    /**
     * Advertises: devices that discover code find this one under name.
     */
    public e a(String name, String code, c callbacks, b.a.a.a.e.b.a_2 options) {
        this.name = name;
        this.connectionCallbacks = callbacks;
        this.advertisedCode = code;
        for (a_2 device : others()) {
            if (code.equals(device.discoveredCode)) {
                device.found(this);
            }
        }
        return new e();
    }

    /**
     * Discovers: each device that advertises code, now or later, is reported to callbacks.
     */
    public e a(String code, j callbacks, i options) {
        this.endpointCallbacks = callbacks;
        this.discoveredCode = code;
        for (a_2 device : others()) {
            if (code.equals(device.advertisedCode)) {
                found(device);
            }
        }
        return new e();
    }

    /**
     * Stops advertising.
     */
    public void d() {
        advertisedCode = null;
    }

    /**
     * Stops discovering.
     */
    public void e() {
        discoveredCode = null;
    }

    /**
     * Asks endpointId, which must be advertising, for a connection under name; both sides hear of
     * it through their connection callbacks and must accept it.
     */
    public void a(String name, String endpointId, c callbacks) {
        this.connectionCallbacks = callbacks;
        a_2 other = find(endpointId);
        if (other == null || other.advertisedCode == null) {
            post(() -> callbacks.a(endpointId, new d(ENDPOINT_GONE)));
            return;
        }
        post(() -> {
            callbacks.a(other.id, new b_2());
            other.connectionCallbacks.a(id, new b_2());
        });
    }

    /**
     * Accepts the connection with endpointId; once both sides have, both hear the result.
     */
    public void a(String endpointId, l payloadCallbacks) {
        accepted.put(endpointId, payloadCallbacks);
        a_2 other = find(endpointId);
        c callbacks = connectionCallbacks;
        if (other == null) {
            post(() -> callbacks.a(endpointId, new d(ENDPOINT_GONE)));
        } else if (other.accepted.containsKey(id)) {
            c otherCallbacks = other.connectionCallbacks;
            post(() -> {
                callbacks.a(endpointId, new d(0));
                otherCallbacks.a(id, new d(0));
            });
        }
    }

    /**
     * Sends payload to the connected endpointId.
     */
    public void a(String endpointId, k payload) {
        a_2 other = find(endpointId);
        l callbacks = other == null || !accepted.containsKey(endpointId) ? null : other.accepted.get(id);
        if (callbacks != null) {
            post(() -> callbacks.a(id, payload));
        }
    }

    /**
     * Ends the connection with endpointId, whose connection callbacks hear that this device left.
     */
    public void a(String endpointId) {
        accepted.remove(endpointId);
        a_2 other = find(endpointId);
        if (other != null && other.accepted.remove(id) != null) {
            c callbacks = other.connectionCallbacks;
            post(() -> callbacks.a(id));
        }
    }

    private void found(a_2 advertiser) {
        j callbacks = endpointCallbacks;
        String advertisedName = advertiser.name;
        post(() -> callbacks.a(advertiser.id, new h(advertisedName)));
    }

    private List<a_2> others() {
        synchronized (devices) {
            List<a_2> others = new ArrayList<>(devices.values());
            others.remove(this);
            return others;
        }
    }

    private a_2 find(String endpointId) {
        for (a_2 device : others()) {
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
