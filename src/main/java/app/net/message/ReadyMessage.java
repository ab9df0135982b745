/*
 * Decoded tag 3 message, which carries no data.
 */
package app.net.message;

public class ReadyMessage implements Message {
}
