package app.nearby;

/**
 * Outcome of sendTextReliably, called from the send task's success and failure handlers.
 */
public interface SendCallback {

    void onFailure();

    void onSuccess();

}
