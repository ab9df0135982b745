/*
 * Stand-in for the outcome of a connection of the Nearby Connections client (see
 * b.a.a.a.e.a_2); it is its own status.
 */
package b.a.a.a.e.b;

public class d {

    private final int code;

    public d(int code) {
        this.code = code;
    }

    public d a() {
        return this;
    }

    // 0 when connected.
    public int b() {
        return code;
    }
}
