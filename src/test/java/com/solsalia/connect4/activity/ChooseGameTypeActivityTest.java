/*
 * Drives the game-type menu under Robolectric by clicking its cards, bottom-sheet rows and dialog
 * buttons, then checks which activity it started. Every helper idles the main looper after its
 * click, so dialogs, fragment transactions and started intents exist before the asserts run. The
 * GameActivity intent's extras are read back into a GameState to check its rules. The
 * location-permission flow is driven by calling onRequestPermissionsResult directly with request
 * code 1, without any system prompt.
 */
package com.solsalia.connect4.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.game.GameState;

import com.solsalia.connect4.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseGameTypeActivityTest {

    private ChooseGameTypeActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(ChooseGameTypeActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void press(int button) {
        // This takes the latest dialog, so it must be called right after the dialog under test
        // opens. The assert below checks that the button also dismissed it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void clickInSheet(String tag, int id) {
        // This is null when no sheet with that tag is showing, and the next line then throws. The
        // final assert checks that choosing a row removes the sheet.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
        sheet.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    private Intent startedActivity(Class<?> expected) {
        // getNextStartedActivity removes intents from a queue, so each call consumes one started
        // activity. If none was started it returns null, and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private GameState startedGame() {
        GameState gameState = new GameState();
        // The rules are rebuilt from the extras of the GameActivity intent, the same bundle the
        // game itself receives.
        gameState.readFromBundle(startedActivity(GameActivity.class).getExtras());
        return gameState;
    }

    private void answerPermission(int result) {
        // Both location permissions get the same result, under request code 1, which the nearby
        // test asserts the activity used.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {result, result});
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void localCardStartsAGameOnThisDevice() {
        click(R.id.local_card_view);
        GameState game = startedGame();
        assertEquals(1, game.getRule(2));
        assertEquals(1, game.getRule(0));
    }

    @Test
    public void aiLevelSheetStartsAnAiGameAtThatLevel() {
        click(R.id.ai_card_view);
        // The hard row of the AI sheet makes rules 2 and 1 both equal 2, whereas the local card
        // above gave 1 for rules 2 and 0.
        clickInSheet("AI_DIFFICULTY", R.id.hard);
        GameState game = startedGame();
        assertEquals(2, game.getRule(2));
        assertEquals(2, game.getRule(1));
    }

    @Test
    public void nearbyAsksForLocationThenOpensTheNearbySheet() {
        click(R.id.nearby_card_view);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);

        // The first denial shows a dialog titled "Permission not granted". Its positive button
        // asks again, and its negative button closes it with no sheet.
        answerPermission(PackageManager.PERMISSION_DENIED);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Permission not granted", title.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // A different request object proves that a second request was made after the positive
        // button.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        answerPermission(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_NEGATIVE);

        // A grant through the callback opens the NEARBY sheet even though the shadow application
        // does not yet hold the permission.
        answerPermission(PackageManager.PERMISSION_GRANTED);
        clickInSheet("NEARBY", R.id.advertise);
        startedActivity(AdvertiseActivity.class);

        // Once the application holds the permission, the card opens the NEARBY sheet with no
        // permission answer in between.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(R.id.nearby_card_view);
        clickInSheet("NEARBY", R.id.discover);
        startedActivity(DiscoverActivity.class);
    }

    @Test
    public void helpButtonsOpenTheirDialogs() {
        // Each of the three help buttons opens its own dialog, which must be closed with the
        // positive button before the next click.
        for (int help : new int[] {R.id.two_player_help, R.id.ai_help, R.id.nearby_help}) {
            click(help);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            press(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Test
    public void aboutSheetOpensHelpAttributionAndPrivacy() {
        click(R.id.about_game);
        clickInSheet("ABOUT_GAME", R.id.game_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());

        click(R.id.about_game);
        clickInSheet("ABOUT_GAME", R.id.attribution);
        TextView attribution = ShadowDialog.getLatestDialog().findViewById(R.id.attribution_text);
        assertTrue(attribution.getText().toString().contains("Freepik"));
        // The attribution text is drawn in colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), attribution.getCurrentTextColor());

        click(R.id.about_game);
        clickInSheet("ABOUT_GAME", R.id.privacy);
        // Only the action of the privacy intent is checked, not its data.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
