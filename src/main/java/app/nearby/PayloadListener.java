/*
 * Receives the raw bytes of each payload and the endpoint id that sent it.
 */
package app.nearby;

public interface PayloadListener {

    void onPayload(String id, byte[] payload);

}
