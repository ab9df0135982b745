/*
 * Plays Connect 4 through GameActivity as a user would. Each test goes through the real menu to
 * get the game intent, builds GameActivity from it with an ActivityController, then taps cells of
 * Connect4BasicBoard. It reads the disc drawables, turn indicators and winner text, and the win,
 * draw and loss counters in default SharedPreferences. The controller is kept so that rotate can
 * recreate the activity, after which game and board must be looked up again.
 */
package com.solsalia.connect4.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.nearby.TestDevices;

import com.solsalia.connect4.R;
import com.solsalia.connect4.view.Connect4BasicBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    // A game of two players on this device that fills the board with no four in a row.
    private static final int[] DRAW = {4, 3, 6, 0, 1, 4, 5, 5, 1, 1, 5, 0, 1, 6, 0, 1, 5, 5, 1, 0, 4,
            6, 3, 2, 6, 6, 0, 4, 6, 5, 2, 0, 4, 2, 4, 2, 2, 2, 3, 3, 3, 3};

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private Connect4BasicBoard board;
    private SharedPreferences counters;

    @Before
    public void saveProfile() throws ReflectiveOperationException {
        // The saved profile's avatar 2 is what the board shows for player 1, as the first test
        // asserts with avatar_2.
        TestDevices.reset("Ann", 2);
        counters = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    // Starts GameActivity as the menu does from card, then from the sheet's row if there is one.
    private void startFromMenu(int card, String sheet, int row) {
        ChooseGameTypeActivity menu = Robolectric.setupActivity(ChooseGameTypeActivity.class);
        menu.findViewById(card).performClick();
        shadowOf(getMainLooper()).idle();
        if (sheet != null) {
            menu.getSupportFragmentManager().findFragmentByTag(sheet).getView().findViewById(row).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // The game starts from the very intent the menu fired, so it sees the same extras as in
        // the app. The row argument is unused when sheet is null.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
        board = game.findViewById(R.id.gameView);
    }

    // Turns the device to landscape, as a user may mid-game.
    private void rotate() {
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange may hand back a new activity instance, so the old game and board
        // references must not be used after it.
        game = controller.configurationChange().get();
        board = game.findViewById(R.id.gameView);
    }

    private void tap(int... columns) {
        for (int column : columns) {
            // Row 0 is the top row. A tap anywhere in a column drops the disc to its lowest free
            // row, and row 5 is the bottom.
            board.getCells()[0][column].performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    private int disc(int row, int column) {
        // The shadow reports the resource the drawable was created from, which is how red, yellow,
        // white and winning discs are told apart.
        return shadowOf(board.getCells()[row][column].getDrawable()).getCreatedFromResId();
    }

    private String result() {
        TextView winner = board.findViewById(R.id.winner_text);
        // Null means the winner text is hidden, that is, the game has not ended.
        return winner.getVisibility() == View.VISIBLE ? winner.getText().toString() : null;
    }

    private boolean isTurnOf(int indicator) {
        return board.findViewById(indicator).getVisibility() == View.VISIBLE;
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void twoPlayersTakeTurnsUntilFourInARow() {
        startFromMenu(R.id.local_card_view, null, 0);
        ImageView player1 = board.findViewById(R.id.player1_disc);
        assertEquals(R.drawable.avatar_2, shadowOf(player1.getDrawable()).getCreatedFromResId());

        // Six taps in column 6 fill it, red at row 5 up to yellow at row 0. It is then player 1's
        // turn again, and the extra tap on the full column must leave it so.
        tap(6, 6, 6, 6, 6, 6);
        rotate();
        assertEquals(R.drawable.red_disc, disc(5, 6));
        assertEquals(R.drawable.yellow_disc, disc(0, 6));
        tap(6);
        assertTrue(isTurnOf(R.id.player1_indicator));
        tap(0);
        assertTrue(isTurnOf(R.id.player2_indicator));

        tap(1, 0, 1, 0, 1, 0);
        assertEquals("You win!", result());
        for (int row = 2; row < 6; row++) {
            assertEquals(R.drawable.win_red, disc(row, 0));
        }
        assertEquals(R.drawable.yellow_disc, disc(5, 1));
        assertEquals(1, counters.getInt("game_won_same_device", 0));

        // A tap after the win must not place a disc, so the cell stays white.
        tap(2);
        assertEquals(R.drawable.white_disc, disc(5, 2));
    }

    @Test
    public void aFullBoardWithNoFourIsADraw() {
        startFromMenu(R.id.local_card_view, null, 0);
        // The 42 taps put six discs in each of the seven columns, so the result appears only after
        // the last tap fills the board.
        tap(DRAW);
        assertEquals("Draw!", result());
        assertEquals(1, counters.getInt("game_drawn_same_device", 0));
    }

    @Test
    public void theAiAnswersEachMoveAtTheChosenLevel() {
        startFromMenu(R.id.ai_card_view, "AI_DIFFICULTY", R.id.hard);
        tap(0);
        assertEquals(R.drawable.red_disc, disc(5, 0));
        int aiDiscs = 0;
        for (ImageView[] row : board.getCells()) {
            for (ImageView cell : row) {
                // This counts yellow discs on the whole board; exactly one proves the AI answered
                // the single red move once.
                aiDiscs += shadowOf(cell.getDrawable()).getCreatedFromResId() == R.drawable.yellow_disc ? 1 : 0;
            }
        }
        assertEquals(1, aiDiscs);
        assertTrue(isTurnOf(R.id.player1_indicator));

        for (int move = 0; move < 30 && result() == null; move++) {
            tap(0, 6);
        }
        assertEquals("You lose!", result());
        assertEquals(1, counters.getInt("game_lost_ai", 0));
        // The loss is counted only under the AI counter, not the same-device one.
        assertEquals(0, counters.getInt("game_lost_same_device", 0));
    }

    @Test
    public void restartAndBackAskFirst() {
        startFromMenu(R.id.local_card_view, null, 0);
        tap(3);
        // clickMenuItem goes through the activity's options menu, whose restart item opens a
        // confirmation dialog.
        shadowOf(game).clickMenuItem(R.id.restart);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(game.getString(R.string.reset_game), message.getText().toString());
        // The negative answer keeps the board and the turn as they were.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.drawable.red_disc, disc(5, 3));
        assertTrue(isTurnOf(R.id.player2_indicator));

        shadowOf(game).clickMenuItem(R.id.restart);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer empties the board and gives the move back to player 1.
        assertEquals(R.drawable.white_disc, disc(5, 3));
        assertTrue(isTurnOf(R.id.player1_indicator));
        tap(4);
        assertEquals(R.drawable.red_disc, disc(5, 4));

        // Back asks first as well. Only the positive answer finishes the activity.
        game.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }
}
