/*
 * Groups one player's id, display name, avatar position and Player object; it implements no
 * Message type, so MessageCodec never produces it.
 */
package app.net.message;

import app.shared.core.Player;

public class PlayerInfo {

    public String playerName;
    public String playerId;
    public int avatarPosition;
    public Player player;

    public PlayerInfo(String playerId, String playerName, int avatarPosition, Player player){
        this.playerId = playerId;
        this.playerName = playerName;
        this.avatarPosition = avatarPosition;
        this.player = player;
    }
}
