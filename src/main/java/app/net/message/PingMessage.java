/*
 * Decoded tag 4 message, which carries no data beyond its tag.
 */
package app.net.message;

public class PingMessage implements Message {
}
