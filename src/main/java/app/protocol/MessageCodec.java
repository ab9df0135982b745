/*
 * Turns game messages into byte arrays and back. Every message starts with a 4-byte big-endian int
 * tag (1 move, 2 ack, 3 ready, 4 ping, 5 name), followed by that tag's data. decode reads the tag
 * and builds the matching Message, returning null for short, unknown or malformed input.
 */
package app.protocol;

import app.net.message.AckMessage;
import app.net.message.Message;
import app.net.message.MoveMessage;
import app.net.message.PingMessage;
import app.net.message.PlayerNameMessage;
import app.net.message.ReadyMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MessageCodec {

    /**
     * Example: column 3 gives 00 00 00 01 00 00 00 03, eight bytes in all.
     */
    public static byte[] encodeMove(int column) {
        byte[] type = intToBytes(1);
        byte[] columnBytes = intToBytes(column);
        return concat(type, columnBytes);
    }

    /**
     * Name and avatar are sent as the text "name;avatar" in the platform default charset, which
     * decode also uses, so both devices must share it.
     */
    public static byte[] encodeName(String playerName, int avatarPosition) {
        byte[] type = intToBytes(5);
        String str = playerName+";"+avatarPosition;
        byte[] bytearray = str.getBytes();
        return concat(type, bytearray);
    }


    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] encodeAck() {
        return intToBytes(2);
    }

    public static byte[] encodeReady() {
        return intToBytes(3);
    }

    public static byte[] encodePing() {
        return intToBytes(4);
    }


    public static Message decode(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        // The tag (the first 4 bytes) tells which message this is.
        int type = decodeInt(Arrays.copyOfRange(data, 0, 4));
        Message m = null;
        switch (type) {
            case 1:
                // A move needs 4 bytes of column after the tag; extra bytes are ignored because
                // only the first four are read.
                if (data.length < 8) {
                    break;
                }
                int column = decodeInt(Arrays.copyOfRange(data, 4, data.length));
                m = new MoveMessage(column);
                break;
            case 2:
                m = new AckMessage();
                break;
            case 3:
                m = new ReadyMessage();
                break;
            case 4:
                m = new PingMessage();
                break;
            case 5:
                String name = new String(Arrays.copyOfRange(data, 4, data.length));
                // Splitting at the last ';' keeps names that contain ';': "a;b;2" gives name "a;b"
                // and avatar 2.
                int separator = name.lastIndexOf(';');
                if (separator < 0) {
                    break;
                }
                String playerName = name.substring(0, separator);
                int avatarPosition;
                try {
                    avatarPosition = Integer.parseInt(name.substring(separator + 1));
                } catch (NumberFormatException ex) {
                    break;
                }
                m = new PlayerNameMessage(playerName, avatarPosition);
        }

        return m;
    }

    /**
     * ByteBuffer is big-endian by default, so the high byte comes first.
     */
    static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    static int bytesToInt(byte[] b) {
        return ByteBuffer.wrap(b).getInt();
    }

    private static int decodeInt(byte[] bytes) {
        return bytesToInt(bytes);
    }

}
