/*
 * Holds the settings of one game and the opponent's identity, and copies them to and from an
 * Android Bundle. Five Rule objects in a fixed order keep the setting values, each starting at the
 * first entry of its own list. getRule and setRule address them by array position, and
 * writeToBundle stores them as one int array under "rules" that readFromBundle copies back
 * position by position. The opponent's id, name and avatar position travel alongside under their
 * own keys.
 */
package app.game;

import android.os.Bundle;

import com.solsalia.connect4.R;

public class GameState {

    public class PairRule extends Rule {
        PairRule() {
            super(new int[]{1, 2});
        }
    }
    public class IndexRule extends Rule {
        IndexRule() {
            super(new int[]{0, 1, 2});
        }
    }
    public class NumberRule extends Rule {
        NumberRule(){
            super(new int[]{1, 2, 3, 4, 5, 6});
        }
    }
    public class ColorRule extends Rule {
        ColorRule(){
            super(new int[] {R.drawable.red_disc, R.drawable.yellow_disc});
        }
    }

    private int opponentAvatarPos;
    private String opponentPlayerId;
    private String opponentPlayerName;

    /**
     * Array position is the index used by getRule, setRule and the bundle array: 0 pair, 1 index,
     * 2 number, 3 and 4 color. Starting values are 1, 0, 1 and the red disc drawable for both
     * color entries.
     */
    private final Rule[] rules = {
            new PairRule(),
            new IndexRule(),
            new NumberRule(),
            new ColorRule(),
            new ColorRule(),
    };

    public int getOpponentAvatarPos() {
        return opponentAvatarPos;
    }

    /**
     * Valid indexes are 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
     */
    public int getRule(int index){
        return rules[index].getValue();
    }

    public Bundle writeToBundle(Bundle bundle){
        // The local array shadows the field, so the Rule objects must be reached through
        // this.rules.
        int[] rules = new int[this.rules.length];
        for(int i = 0;i < this.rules.length;i++){
            rules[i] = this.rules[i].getValue();
        }
        bundle.putIntArray("rules", rules);
        bundle.putString("opponentPlayerId", opponentPlayerId);
        bundle.putString("opponentPlayerName", opponentPlayerName);
        bundle.putInt("opponentPlayerAvatarPos", opponentAvatarPos);
        return bundle;
    }

    public void setRule(int index, int value){
        this.rules[index].setValue(value);
    }

    public void setOpponentPlayerId(String playerId){
        this.opponentPlayerId = playerId;
    }
    public String getOpponentPlayerId(){
        return this.opponentPlayerId;
    }

    public void setOpponentAvatarPos(int avatarPos) {
        this.opponentAvatarPos = avatarPos;
    }

    public void readFromBundle(Bundle bundle){
        int[] rules = bundle.getIntArray("rules");
        // A bundle without "rules" leaves every setting at its current value.
        int length = rules != null ? rules.length : 0;
        for(int i = 0;i < length;i++){
            this.rules[i].setValue(rules[i]);
        }
        this.opponentPlayerId = bundle.getString("opponentPlayerId", null);
        this.opponentPlayerName = bundle.getString("opponentPlayerName", null);
        // An absent avatar key gives -1, while an absent id or name gives null.
        this.opponentAvatarPos = bundle.getInt("opponentPlayerAvatarPos", -1);
    }

    public void setOpponentPlayerName(String playerName){
        this.opponentPlayerName = playerName;
    }
    public String getOpponentPlayerName(){
        return this.opponentPlayerName;
    }
}
