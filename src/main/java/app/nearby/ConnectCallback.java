package app.nearby;

/**
 * Outcome of the task started by startDiscovery, from its success or failure handler.
 */
public interface ConnectCallback {

    void onSuccess();

    void onFailure();
}
