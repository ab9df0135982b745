/*
 * Stand-in for a payload of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

/**
 * Unlike Nearby's Payload, this stub has no id or type.
 */
public class Payload {

    private final byte[] bytes;

    private Payload(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(bytes);
    }

    public byte[] asBytes() {
        return bytes;
    }
}
