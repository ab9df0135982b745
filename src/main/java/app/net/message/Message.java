/*
 * Common type that MessageCodec.decode returns for every message kind.
 */
package app.net.message;

public interface Message {
}
