/*
 * Receives the advertised name and endpoint id of each device that discovery finds.
 */
package app.nearby;

public interface DiscoveryListener {
    void onEndpointFound(String endpointName, String endpointId);
}
