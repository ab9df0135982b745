/*
 * Turns taps and nearby messages into moves on one GameLogic and publishes the outcome as
 * LiveData: the dropped disc, the next turn, the result with its cells, a friend's restart request
 * and a friend leaving. dropDisc and incoming MoveMessages both go through play, which applies the
 * move and then either hands over the turn or records the result in PlayerPrefs. Against the AI,
 * the reply is computed in the same call. In a nearby game, moves and restart requests go to the
 * opponent id held by GameState, and the connection manager exists only in that mode.
 */
package app.shared.core.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.game.logic.GameLogic;
import app.core.game.logic.GameLogic.GameResult;
import app.game.GameState;
import app.nearby.ConnectionManager;
import app.nearby.ConnectionType;
import app.net.message.Message;
import app.net.message.MoveMessage;
import app.net.message.ReadyMessage;
import app.protocol.MessageCodec;
import app.settings.PlayerPrefs;

import java.util.List;

/**
 * Plays one game for GameActivity. Rule 0 is the turn that starts, rule 1 the AI level and rule 2
 * the mode: 1 two players on this device, 2 against the AI (player 2), otherwise a friend on a
 * nearby device, where the local user is player 1 and the friend's moves arrive as player 2.
 */
public class GameViewModel extends AndroidViewModel {

    /**
     * Describes what play dropped: row 0 is the top row and player is 1 or 2.
     */
    public static class DropAnimation {
        public final int row;
        public final int column;
        public final int player;

        DropAnimation(int row, int column, int player) {
            this.row = row;
            this.column = column;
            this.player = player;
        }
    }

    /**
     * For a draw, winner is DRAW and cells is empty, because no line was ever stored.
     */
    public static class WinningResult {
        public final GameResult winner;
        public final List<Pair<Integer, Integer>> cells;

        WinningResult(GameResult winner, List<Pair<Integer, Integer>> cells) {
            this.winner = winner;
            this.cells = cells;
        }
    }

    private final GameLogic logic = new GameLogic();
    private final GameState gameState;
    private final MutableLiveData<DropAnimation> dropAnimation = new MutableLiveData<>();
    private final MutableLiveData<WinningResult> winningResult = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentTurn = new MutableLiveData<>();
    private final MutableLiveData<Boolean> restartRequest = new MutableLiveData<>();
    private final MutableLiveData<Boolean> friendLeft = new MutableLiveData<>();
    /**
     * Null in modes 1 and 2; dropDisc, restartGame and leaveGame check for null to skip sending.
     */
    private ConnectionManager connectionManager;

    public GameViewModel(@NonNull Application application, GameState gameState) {
        super(application);
        this.gameState = gameState;
        // The first turn comes from rule 0; NearbyPlayTest expects 1 on the advertising device and
        // 2 on the discovering one.
        currentTurn.setValue(gameState.getRule(0));
        // Any mode other than 1 or 2 is nearby, the same split that count uses.
        if (gameState.getRule(2) != 1 && gameState.getRule(2) != 2) {
            connectionManager = ConnectionManager.get(ConnectionType.NEARBY, application);
            connectionManager.setBytesListener((id, payload) -> {
                Message message = MessageCodec.decode(payload);
                if (message instanceof MoveMessage) {
                    // A friend's column is played as player 2; if play refuses it (full column or
                    // finished game), the result is dropped here.
                    play(((MoveMessage) message).column, 2);
                } else if (message instanceof ReadyMessage) {
                    restartRequest.setValue(true);
                }
            });
            // Once connected, the id of the endpoint that this listener hears is the friend's leaving.
            connectionManager.setMessageListener(id -> friendLeft.setValue(true));
        }
    }

    public LiveData<DropAnimation> getDropAnimation() {
        return dropAnimation;
    }

    public LiveData<WinningResult> getWinningResult() {
        return winningResult;
    }

    public LiveData<Integer> getCurrentTurn() {
        return currentTurn;
    }

    public LiveData<Boolean> getRestartRequest() {
        return restartRequest;
    }

    public LiveData<Boolean> getFriendLeft() {
        return friendLeft;
    }

    /**
     * A tap on column by the local user: on this device the player whose turn it is; elsewhere
     * player 1, on its turn only. The AI answers at once, and a nearby friend is sent the move.
     */
    public void dropDisc(int column) {
        // currentTurn is set in the constructor, so this unboxing never meets null.
        int turn = currentTurn.getValue();
        int mode = gameState.getRule(2);
        // && binds before ||, so in AI and nearby modes a tap on player 2's turn is dropped;
        // otherwise play runs and a refused drop ends here. For example, in a nearby game after
        // tapping column 3 the turn is 2, so a tap on column 2 sends nothing.
        if (mode != 1 && turn != 1 || !play(column, turn)) {
            return;
        }
        // The AI answers in this same call, and only if the user's move did not end the game. Rule
        // 1 must be 0, 1 or 2, because it indexes SEARCH_DEPTHS.
        if (mode == 2 && logic.getResult() == GameResult.NOTHING) {
            play(logic.chooseColumn(gameState.getRule(1)), 2);
        } else if (connectionManager != null) {
            // Sent even when this move ended the game, so the friend also receives the finishing
            // move.
            connectionManager.sendBytes(gameState.getOpponentPlayerId(), MessageCodec.encodeMove(column));
        }
    }

    /**
     * Clears the board and gives the turn back to rule 0. askFriend is true when the local user
     * asks: a nearby friend is then sent the request, while accepting the friend's sends nothing.
     */
    public void restartGame(boolean askFriend) {
        logic.reset();
        // Reset to false so a request that has just been handled no longer reads as pending.
        restartRequest.setValue(false);
        currentTurn.setValue(gameState.getRule(0));
        if (askFriend && connectionManager != null) {
            connectionManager.sendBytes(gameState.getOpponentPlayerId(), MessageCodec.encodeReady());
        }
    }

    /**
     * Ends the connection with a nearby friend, who is told that this player left.
     */
    public void leaveGame() {
        if (connectionManager != null) {
            connectionManager.disconnect(gameState.getOpponentPlayerId());
        }
    }

    // Drops player's disc and shows it; a finished game is shown and counted once. False when the
    // column is full or the game is over.
    private boolean play(int column, int player) {
        // drop returns -1 for every move after the end, so the result branch below runs once per
        // game and each game is counted once.
        int row = logic.drop(column, player);
        if (row < 0) {
            return false;
        }
        dropAnimation.setValue(new DropAnimation(row, column, player));
        GameResult result = logic.getResult();
        if (result == GameResult.NOTHING) {
            // 3 - player hands the turn over, 1 to 2 and 2 to 1; after a finished game the turn is
            // left as it was.
            currentTurn.setValue(3 - player);
            return true;
        }
        winningResult.setValue(new WinningResult(result, logic.getWinningCells()));
        PlayerPrefs prefs = PlayerPrefs.getInstance(getApplication());
        // Player 1 is the local user against the AI and in nearby play; on one device, a player 1
        // win is also counted as won.
        if (result == GameResult.PLAYER1_WINS) {
            count(prefs::incrementWonSameDevice, prefs::incrementWonAi, prefs::incrementWonNearby);
        } else if (result == GameResult.PLAYER2_WINS) {
            count(prefs::incrementLostSameDevice, prefs::incrementLostAi, prefs::incrementLostNearby);
        } else {
            count(prefs::incrementDrawnSameDevice, prefs::incrementDrawAi, prefs::incrementDrawnNearby);
        }
        return true;
    }

    // Runs the counter of this game's mode (rule 2).
    private void count(Runnable sameDevice, Runnable ai, Runnable nearby) {
        // Mode 1 means same device, 2 means AI, and any other value means nearby, matching the
        // constructor.
        int mode = gameState.getRule(2);
        (mode == 1 ? sameDevice : mode == 2 ? ai : nearby).run();
    }
}
