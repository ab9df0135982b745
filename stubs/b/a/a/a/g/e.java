/*
 * Stand-in for a task of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.g;

import android.os.Handler;
import android.os.Looper;

/**
 * The in-process radio's calls always succeed: success listeners are called later on the main
 * looper, failure listeners never.
 */
public class e {

    public void a(c<Void> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }

    public void a(b_2 listener) {
    }
}
