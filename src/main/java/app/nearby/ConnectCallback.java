package app.nearby;

/**
 * Outcome of the task started by connect, from its success or failure handler.
 */
public interface ConnectCallback {

    void onSuccess();

    void onFailure();
}
