/*
 * Fills ProfileActivity's name field and avatar grid, presses submit, then checks what PlayerPrefs
 * stored and whether ChooseGameTypeActivity was started. TestDevices.reset() runs before each
 * test. The refusal test shows that afterwards the stored name is empty and the avatar position is
 * -1.
 */
package com.solsalia.connect4.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.gridlayout.widget.GridLayout;

import app.nearby.TestDevices;
import app.settings.PlayerPrefs;

import com.solsalia.connect4.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private ProfileActivity activity;
    private PlayerPrefs prefs;

    @Before
    public void start() throws ReflectiveOperationException {
        TestDevices.reset();
        activity = Robolectric.setupActivity(ProfileActivity.class);
        prefs = PlayerPrefs.getInstance(activity.getApplicationContext());
    }

    private void submit(String name, int avatar) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        // A negative avatar skips the grid, so the profile can be submitted with no avatar chosen.
        if (avatar >= 0) {
            ((GridLayout) activity.findViewById(R.id.avatar_grid)).getChildAt(avatar).performClick();
        }
        activity.findViewById(R.id.submit_profile).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void savesNameAndAvatarAndOpensTheMenu() {
        submit("Ann", 4);

        assertEquals("Ann", prefs.getPlayerName());
        assertEquals(4, prefs.getAvatarPosition());
        GridLayout grid = activity.findViewById(R.id.avatar_grid);
        // The chosen avatar is drawn more opaque than an unchosen one.
        assertTrue(grid.getChildAt(4).getAlpha() > grid.getChildAt(0).getAlpha());
        assertEquals(ChooseGameTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The profile screen finishes after starting the menu, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyNameOrNoAvatar() {
        // A missing avatar is reported first. Then, with avatar 1 chosen, the empty name is
        // refused.
        submit("Ann", -1);
        assertEquals("Please select an avatar before proceeding", ShadowToast.getTextOfLatestToast());
        submit("", 1);
        assertEquals("Please enter a name before proceeding", ShadowToast.getTextOfLatestToast());

        // Neither refused submit stored anything or started an activity.
        assertEquals("", prefs.getPlayerName());
        assertEquals(-1, prefs.getAvatarPosition());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
