/*
 * Stand-in for a payload of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class k {

    private final byte[] bytes;

    private k(byte[] bytes) {
        this.bytes = bytes;
    }

    public static k a(byte[] bytes) {
        return new k(bytes);
    }

    public byte[] a() {
        return bytes;
    }
}
