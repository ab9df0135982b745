/*
 * Lists the kinds of connection backend that ConnectionManager.get can be asked for.
 */
package app.nearby;

public enum ConnectionType {
    NEARBY,
    BLUETOOTH,
    WIFI,
    NETWORK
}
