package app.nearby;

/**
 * Outcome of startAdvertising, called from the advertising task's success and failure handlers.
 */
public interface SendCallback {

    void onFailure();

    void onSuccess();

}
