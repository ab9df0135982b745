package app.nearby;

/**
 * Gets the endpoint id once a connection is established, and again when that endpoint leaves.
 */
public interface MessageListener {
    void onMessage(String endpointId);
}
