package app.nearby;

/**
 * Gets incoming text and, once a connection is established, the endpoint id.
 */
public interface MessageListener {
    void onMessage(String s);
}
