package app.net.message;

import app.shared.core.Player;

public class PlayerInfo {

    public String playerName;
    public String playerId;
    public int avatarPosition;
    public Player player;
    /**
     * The first parameter, named playerInfo, is stored as playerId.
     */
    public PlayerInfo(String playerInfo, String playerName, int avatarPosition, Player player){
        this.playerId = playerInfo;
        this.playerName = playerName;
        this.avatarPosition = avatarPosition;
        this.player = player;
    }
}
