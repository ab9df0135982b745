/*
 * Stand-in for a payload transfer update of the Nearby Connections client (see ConnectionsClient),
 * which the in-process radio never sends.
 */
package com.google.android.gms.nearby.connection;

/**
 * Has no getters, unlike Nearby's update.
 */
public class PayloadTransferUpdate {
}
