/*
 * Reads and writes the player's name, avatar position and nine game result counters in the app's
 * default SharedPreferences. One instance is created from the first context passed to getInstance
 * and is reused for all later calls. Each counter method reads the stored count, treating a
 * missing key as 0, adds one and writes it back with apply. The counters cover won, lost and drawn
 * results for the AI, nearby device and same device modes.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlayerPrefs {

    private Context context;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PlayerPrefs instance;
    private PlayerPrefs(Context context){
        this.context = context;
    }

    /**
     * The context is kept only from the first call; later arguments are ignored once the instance
     * exists.
     */
    public static PlayerPrefs getInstance(Context context){
        if(instance == null){
            instance = new PlayerPrefs(context);
        }
        return instance;
    }

    public int getAvatarPosition() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is returned when no avatar position has been saved.
        return sp.getInt("avatar_position", -1);
    }

    public void setAvatarPosition(int avatarPosition){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("avatar_position", avatarPosition);
        // apply returns before the disk write finishes, yet a later read from the same preferences
        // already sees the new value.
        spe.apply();
    }

    public void setPlayerName(String name) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("player_name", name);
        spe.apply();
    }

    public String getPlayerName(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // With no saved name, the empty default is returned instead of null.
        return sp.getString("player_name", "");
    }

    public void incrementDrawAi() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Example: a missing key reads as 0, so the first draw against the AI stores 1.
        int gameDrawAi = sp.getInt("game_draw_ai", 0);
        gameDrawAi++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_draw_ai", gameDrawAi);
        spe.apply();
    }

    public void incrementDrawnNearby() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // This key uses "drawn" while the AI draw key uses "draw", so anything reading the counts
        // must use these exact keys.
        int gameDrawnNearbyDevice = sp.getInt("game_drawn_nearby_device", 0);
        gameDrawnNearbyDevice++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_drawn_nearby_device", gameDrawnNearbyDevice);
        spe.apply();
    }

    public void incrementDrawnSameDevice() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameDrawnSameDevice = sp.getInt("game_drawn_same_device", 0);
        gameDrawnSameDevice++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_drawn_same_device", gameDrawnSameDevice);
        spe.apply();
    }

    public void incrementLostAi() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameLostAi = sp.getInt("game_lost_ai", 0);
        // Each counter has its own key, so a loss against the AI never touches the other eight
        // counts.
        gameLostAi++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_lost_ai", gameLostAi);
        spe.apply();
    }

    public void incrementLostNearby() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameLostNearbyDevice = sp.getInt("game_lost_nearby_device", 0);
        gameLostNearbyDevice++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_lost_nearby_device", gameLostNearbyDevice);
        spe.apply();
    }

    public void incrementLostSameDevice() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameLostSameDevice = sp.getInt("game_lost_same_device", 0);
        gameLostSameDevice++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_lost_same_device", gameLostSameDevice);
        spe.apply();
    }

    public void incrementWonAi() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameWonAi = sp.getInt("game_won_ai", 0);
        // A stored value of Integer.MAX_VALUE would wrap to Integer.MIN_VALUE after this
        // increment.
        gameWonAi++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_won_ai", gameWonAi);
        spe.apply();
    }

    public void incrementWonNearby() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameWonNearbyDevice = sp.getInt("game_won_nearby_device", 0);
        gameWonNearbyDevice++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_won_nearby_device", gameWonNearbyDevice);
        spe.apply();
    }

    public void incrementWonSameDevice() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int gameWonSameDevice = sp.getInt("game_won_same_device", 0);
        // The new value is written back under the same key it was read from, so the read and the
        // write of one counter stay paired.
        gameWonSameDevice++;
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("game_won_same_device", gameWonSameDevice);
        spe.apply();
    }
}
