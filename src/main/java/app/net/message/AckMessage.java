/*
 * Decoded form of a tag 2 message, which carries no data.
 */
package app.net.message;

public class AckMessage implements Message {
}
