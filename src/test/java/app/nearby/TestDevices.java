/*
 * Gives each Robolectric test fresh devices. reset() empties ConnectionManager's static instances
 * map and clears PlayerPrefs' static instance by reflection, so the next lookup builds new ones.
 * friend() builds a second manager for the test to drive as the other side.
 */
package app.nearby;

import android.content.Context;
import android.content.ContextWrapper;

import app.settings.PlayerPrefs;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test's app is a new device: reset() forgets the ConnectionManager and PlayerPrefs, which
 * keep the first context they are handed for the whole process. friend() is another device, a
 * NearbyConnectionManager on a Context of its own.
 */
public final class TestDevices {

    public static void reset() throws ReflectiveOperationException {
        // The field is found by name, so renaming instances or instance in those classes makes
        // this throw NoSuchFieldException.
        Field managers = ConnectionManager.class.getDeclaredField("instances");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        Field prefs = PlayerPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /**
     * reset(), then the profile that ProfileActivity would have saved.
     */
    public static void reset(String playerName, int avatarPosition) throws ReflectiveOperationException {
        reset();
        PlayerPrefs prefs = PlayerPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setPlayerName(playerName);
        prefs.setAvatarPosition(avatarPosition);
    }

    public static ConnectionManager friend(Context context) {
        // The wrapper gives the friend a Context object distinct from the application's own.
        return new NearbyConnectionManager(new ContextWrapper(context));
    }
}
