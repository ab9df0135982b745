/*
 * Stand-in for the information on a connection asked for of the Nearby Connections client (see ConnectionsClient).
 */
package com.google.android.gms.nearby.connection;

/**
 * This stub carries no endpoint name or token, unlike the real class.
 */
public class ConnectionInfo {
}
