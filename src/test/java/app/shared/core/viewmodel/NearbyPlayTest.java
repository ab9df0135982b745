/*
 * Plays a nearby game end to end on Robolectric between this device's activities and a second
 * connection manager acting as the friend. start() resets the profile and sets the friend's
 * listeners, which send the friend's name on the first connection and record every id heard and
 * every message received. Helpers drive the screens: advertising and joining, tapping columns,
 * sending frames from the friend and answering dialogs. Each step idles the main looper so queued
 * work runs before the checks.
 */
package app.shared.core.viewmodel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.game.GameState;
import app.nearby.ConnectCallback;
import app.nearby.ConnectionManager;
import app.nearby.SendCallback;
import app.nearby.TestDevices;
import app.net.message.Message;
import app.net.message.MoveMessage;
import app.net.message.PlayerNameMessage;
import app.net.message.ReadyMessage;
import app.protocol.MessageCodec;

import com.solsalia.connect4.R;
import com.solsalia.connect4.activity.AdvertiseActivity;
import com.solsalia.connect4.activity.DiscoverActivity;
import com.solsalia.connect4.activity.GameActivity;
import com.solsalia.connect4.view.Connect4BasicBoard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user is Ann on this device; Bob's device is a second NearbyConnectionManager, which sends
 * Bob's name and avatar once connected and keeps what it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlayTest {

    private ConnectionManager friend;
    /**
     * Kept in order of arrival: index 0 is the user's name, followed by moves and restart
     * requests.
     */
    private final List<Message> received = new ArrayList<>();
    // The ids that Bob's MessageListener hears: this device's once connected, and again when it leaves.
    private final List<String> heard = new ArrayList<>();
    private final List<ConnectionManager.Device> found = new ArrayList<>();
    private GameState rules;
    private Connect4BasicBoard board;

    @Before
    public void start() throws ReflectiveOperationException {
        // The user's profile, whose name and avatar 2 startedGame expects to arrive at the friend.
        TestDevices.reset("Ann", 2);
        friend = TestDevices.friend(RuntimeEnvironment.getApplication());
        friend.setMessageListener(id -> {
            // Only the first id, the connection, is answered with the friend's name; a later one
            // means the user has left.
            if (heard.isEmpty()) {
                friend.sendBytes(id, MessageCodec.encodeName("Bob", 4));
            }
            heard.add(id);
        });
        friend.setBytesListener((id, payload) -> received.add(MessageCodec.decode(payload)));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so callbacks and LiveData updates have
        // happened before the next check.
        shadowOf(getMainLooper()).idle();
    }

    // The game that activity started once connected; activity has finished.
    private GameActivity startedGame(Activity activity) {
        assertTrue(activity.isFinishing());
        // The friend's first message must be the user's name and avatar.
        PlayerNameMessage sent = (PlayerNameMessage) received.get(0);
        assertEquals("Ann", sent.playerName);
        assertEquals(2, sent.avatarPosition);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        rules = new GameState();
        rules.readFromBundle(intent.getExtras());
        assertEquals("Bob", rules.getOpponentPlayerName());
        assertEquals(4, rules.getOpponentAvatarPos());
        // Rule 2 is 3, a nearby game.
        assertEquals(3, rules.getRule(2));
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        board = game.findViewById(R.id.gameView);
        return game;
    }

    // Bob's device searches and finds Ann's.
    private void discoverAnn() {
        friend.startDiscovery(AdvertiseViewModel.SERVICE_CODE, new ConnectCallback() {
            public void onSuccess() {
            }

            public void onFailure() {
            }
        }, (name, id) -> found.add(new ConnectionManager.Device(name, id)));
        idle();
        assertEquals("Ann", found.get(0).name);
    }

    private GameActivity advertiseAndJoin() {
        AdvertiseActivity waiting = Robolectric.setupActivity(AdvertiseActivity.class);
        discoverAnn();
        // The request reaches the user's advertising device, whose name exchange then starts the
        // game.
        friend.requestConnection("Bob", found.get(0).id);
        idle();
        GameActivity game = startedGame(waiting);
        // The advertising device moves first.
        assertEquals(1, rules.getRule(0));
        return game;
    }

    private void tap(int column) {
        // Taps the column through its top cell, then lets the move's work run.
        board.getCells()[0][column].performClick();
        idle();
    }

    private void friendSends(byte[] message) {
        // heard.get(0) is the user's endpoint id as the friend knows it.
        friend.sendBytes(heard.get(0), message);
        idle();
    }

    private static void answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void advertisingDeviceStartsTheGameOnceTheFriendsNameArrives() {
        advertiseAndJoin();
    }

    @Test
    public void discoveringDeviceListsTheFriendAndConnectsOnATap() {
        friend.startAdvertising("Bob", AdvertiseViewModel.SERVICE_CODE, new SendCallback() {
            public void onFailure() {
            }

            public void onSuccess() {
            }
        });
        ActivityController<DiscoverActivity> controller = Robolectric.buildActivity(DiscoverActivity.class).setup();
        idle();
        // The device sheet must still list the friend after a rotation to landscape rebuilds the
        // activity.
        RuntimeEnvironment.setQualifiers("+land");
        DiscoverActivity searching = controller.configurationChange().get();
        idle();
        DialogFragment sheet = (DialogFragment) searching.getSupportFragmentManager().findFragmentByTag("DEVICES");
        RecyclerView list = sheet.getView().findViewById(R.id.bottom_sheet_recycler_view);
        TextView bob = list.getChildAt(0).findViewById(R.id.device);
        assertEquals("Bob", bob.getText().toString());

        bob.performClick();
        idle();
        // The sheet closes once a device is chosen.
        assertEquals(null, searching.getSupportFragmentManager().findFragmentByTag("DEVICES"));
        startedGame(searching);
        // The discovering device moves second.
        assertEquals(2, rules.getRule(0));
    }

    @Test
    public void noOneJoinsAPlayerWhoLeftTheWaitingScreen() {
        ActivityController<AdvertiseActivity> waiting = Robolectric.buildActivity(AdvertiseActivity.class).setup();
        discoverAnn();
        // Destroying the activity clears its AdvertiseViewModel, whose onCleared stops
        // advertising, so the later request reaches no one.
        waiting.pause().stop().destroy();
        friend.requestConnection("Bob", found.get(0).id);
        idle();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void movesRestartsAndLeavingReachTheFriend() {
        GameActivity game = advertiseAndJoin();
        tap(3);
        assertEquals(3, ((MoveMessage) received.get(1)).column);
        // After column 3 the turn is 2, so this tap is ignored and nothing more is sent.
        tap(2);
        assertEquals(2, received.size());
        friendSends(MessageCodec.encodeMove(4));
        // The friend's disc lands in row 5 of column 4 and is drawn yellow.
        assertEquals(R.drawable.yellow_disc, shadowOf(board.getCells()[5][4].getDrawable()).getCreatedFromResId());

        friendSends(MessageCodec.encodeReady());
        answer("Your friend wants to restart the game. Restart?", DialogInterface.BUTTON_POSITIVE);
        // Accepting empties the board, including column 3's bottom cell, and sends nothing back.
        assertEquals(R.drawable.white_disc, shadowOf(board.getCells()[5][3].getDrawable()).getCreatedFromResId());
        assertEquals(2, received.size());
        // A restart asked from the menu sends a ReadyMessage.
        shadowOf(game).clickMenuItem(R.id.restart);
        answer(game.getString(R.string.reset_game), DialogInterface.BUTTON_POSITIVE);
        assertTrue(received.get(2) instanceof ReadyMessage);

        // The user plays column 0 and the friend column 1, three times each; the user's fourth
        // disc in column 0 wins and is counted once as a nearby win.
        for (int move = 0; move < 3; move++) {
            tap(0);
            friendSends(MessageCodec.encodeMove(1));
        }
        tap(0);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(game).getInt("game_won_nearby_device", 0));

        game.onBackPressed();
        // Leaving disconnects, so the friend hears this device's id a second time.
        answer(game.getString(R.string.back), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, heard.size());
    }

    @Test
    public void friendLeavingEndsTheGame() {
        GameActivity game = advertiseAndJoin();
        // The friend disconnecting brings up the exit dialog; answering it finishes the game.
        friend.disconnect(heard.get(0));
        idle();
        answer("Your friend has exited.", DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }
}
