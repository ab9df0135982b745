/*
 * Decoded tag 5 message: the sender's player name and avatar position, split from their ";"-joined
 * text.
 */
package app.net.message;

public class PlayerNameMessage implements Message {

    public String playerName;
    public int avatarPosition;
    public PlayerNameMessage(String playerName, int avatarPosition) {
        this.playerName = playerName;
        this.avatarPosition = avatarPosition;
    }
}
