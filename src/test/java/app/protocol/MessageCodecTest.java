/*
 * Pins the byte layout of MessageCodec frames: a four-byte big-endian tag, then the message data.
 * encode and decode are checked as a round trip, and decode is shown to return null rather than
 * throw on bad input.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.net.message.AckMessage;
import app.net.message.MoveMessage;
import app.net.message.PingMessage;
import app.net.message.PlayerNameMessage;
import app.net.message.ReadyMessage;

import org.junit.Test;

public class MessageCodecTest {

    private static byte[] name(String text) {
        // Tag 5, then the text's bytes, with name and avatar joined by a semicolon in the text.
        return MessageCodec.concat(new byte[] {0, 0, 0, 5}, text.getBytes());
    }

    @Test
    public void eachFrameIsItsTagThenItsData() {
        // A move is tag 1 followed by the column as a four-byte int; ack, ready and ping are tags
        // 2 to 4 with no data.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0, 0, 0, 3}, MessageCodec.encodeMove(3));
        assertArrayEquals(new byte[] {0, 0, 0, 2}, MessageCodec.encodeAck());
        assertArrayEquals(new byte[] {0, 0, 0, 3}, MessageCodec.encodeReady());
        assertArrayEquals(new byte[] {0, 0, 0, 4}, MessageCodec.encodePing());
        assertArrayEquals(name("Ann;2"), MessageCodec.encodeName("Ann", 2));

        assertEquals(3, ((MoveMessage) MessageCodec.decode(MessageCodec.encodeMove(3))).column);
        assertTrue(MessageCodec.decode(MessageCodec.encodeAck()) instanceof AckMessage);
        assertTrue(MessageCodec.decode(MessageCodec.encodeReady()) instanceof ReadyMessage);
        assertTrue(MessageCodec.decode(MessageCodec.encodePing()) instanceof PingMessage);
    }

    @Test
    public void aNameMayHoldSemicolons() {
        PlayerNameMessage message = (PlayerNameMessage) MessageCodec.decode(MessageCodec.encodeName("a;b", 2));
        // The name "a;b" survives the round trip, so the avatar is read after the last semicolon.
        assertEquals("a;b", message.playerName);
        assertEquals(2, message.avatarPosition);
    }

    @Test
    public void shortUnknownAndMalformedFramesGiveNull() {
        assertNull(MessageCodec.decode(null));
        // Inputs in order: three bytes are shorter than a tag, tag 9 is unknown, a move with three
        // data bytes is short, and a name without a semicolon or with a non-numeric avatar is
        // malformed.
        assertNull(MessageCodec.decode(new byte[] {0, 0, 1}));
        assertNull(MessageCodec.decode(new byte[] {0, 0, 0, 9}));
        assertNull(MessageCodec.decode(new byte[] {0, 0, 0, 1, 0, 0, 3}));
        assertNull(MessageCodec.decode(name("Ann")));
        assertNull(MessageCodec.decode(name("Ann;x")));
    }
}
