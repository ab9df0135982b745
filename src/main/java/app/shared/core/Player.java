/*
 * The connection states a PlayerInfo can report; CONNECTED is the only one.
 */
package app.shared.core;

/**
 * Connection state that a PlayerInfo reports for the nearby player.
 */
public enum Player {
    CONNECTED
}
