/*
 * Hosts one game. The GameState arrives as intent extras and is given both to a GameViewModel
 * built by a private factory and to the Connect4BasicBoard view. The ViewModel drives the screen
 * through LiveData: drop animations, the winning result, the current turn, restart requests from
 * the friend and the friend leaving. Taps map to a board column and call dropDisc. Back, the home
 * arrow and the restart menu item all go through one confirmation dialog. The header always shows
 * the local player from PlayerPrefs. The second player's name and avatar depend on rule 2.
 */
package com.solsalia.connect4.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.shared.core.viewmodel.AvatarPicker;
import app.shared.core.viewmodel.GameViewModel;
import app.game.GameState;
import app.settings.PlayerPrefs;

import butterknife.ButterKnife;

import com.solsalia.connect4.R;
import com.solsalia.connect4.view.Connect4BasicBoard;

import java.util.ArrayList;

public class GameActivity extends AppCompatActivity implements View.OnClickListener {

    private final GameState gameConfig = new GameState();
    private GameViewModel gameViewModel;

    /**
     * ButterKnife.bind fills these four fields through GameActivity_ViewBinding, so they are null
     * until onCreate calls it.
     */
    protected ImageView mPlayer1Image;
    protected ImageView mPlayer2Image;
    protected TextView mPlayer1Name;
    protected TextView mPlayer2Name;

    private Connect4BasicBoard board;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);

        board = findViewById(R.id.gameView);
        // Must run before the factory and board.bind below, both of which receive this gameConfig.
        gameConfig.readFromBundle(getIntent().getExtras());
        // The factory is used only the first time. When the activity is recreated the existing
        // GameViewModel is returned, and the config just reloaded is not passed to it.
        gameViewModel = ViewModelProviders.of(this, new GameViewModelFactory(getApplication(),
                gameConfig)).get(
                GameViewModel.class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);

        // The board gets this activity as well as the config read from the intent.
        board.bind(this, gameConfig);

        // The board only animates drops. Where a disc lands and whose it is are decided by the
        // ViewModel.
        gameViewModel.getDropAnimation().observe(this, dropAnimation -> board.animateDrop(dropAnimation.row, dropAnimation.column, dropAnimation.player));
        gameViewModel.getWinningResult().observe(this, winningResult -> {
            ArrayList<ImageView> winCells = new ArrayList<>();
            ImageView[][] gameCells = board.getCells();

            // Highlights the cells of the result (four for a win, none for a draw). In each pair,
            // first indexes the outer array of getCells and second the inner one.
            for (int i = 0; i < winningResult.cells.size(); i++) {
                winCells.add(gameCells[winningResult.cells.get(i).first][winningResult.cells.get(i).second]);
            }
            // The winner and the highlighted views go to the board together. A draw passes an
            // empty list.
            board.showResult(winningResult.winner, winCells);
        });
        gameViewModel.getCurrentTurn().observe(this, turn -> board.updateTurnIndicator(turn));
        // Only true opens the dialog. A false value is ignored.
        gameViewModel.getRestartRequest().observe(this, restartRequest -> {
            if (restartRequest) {
                showRestartDialog();
            }
        });
        gameViewModel.getFriendLeft().observe(this, friendLeft -> {
            if (friendLeft) {
                showFriendLeftDialog();
            }
        });

        // Player 1 is the local player from PlayerPrefs, whatever the game type.
        mPlayer1Image.setImageResource(AvatarPicker.getAvatarDrawable(PlayerPrefs.getInstance(getApplicationContext()).getAvatarPosition()));

        // Rule 2 holds the opponent type: 1 is a local friend, 2 the AI, anything else a nearby friend.
        int ruleType = gameConfig.getRule(2);

        // Local friends and the AI have no avatar of their own, so player 2 gets the default one.
        if (ruleType == 2 || ruleType == 1) {
            this.mPlayer2Image.setImageResource(AvatarPicker.getDefaultAvatarDrawable(
                    getApplicationContext()));
        }

        mPlayer1Name.setText(PlayerPrefs.getInstance(getApplicationContext()).getPlayerName());

        if (ruleType == 2) {
            mPlayer2Name.setText("AI");
        }
        if (ruleType == 1) {
            mPlayer2Name.setText("Friend");
        }
        // Nearby game: the name and avatar come from the opponent details the discovery or
        // advertising screen stored. An avatar position of -1 means none was sent, and the default
        // avatar is used.
        if (ruleType != 1 && ruleType != 2) {
            mPlayer2Name.setText(gameConfig.getOpponentPlayerName());
            if (gameConfig.getOpponentAvatarPos() != -1) {
                this.mPlayer2Image.setImageResource(
                        AvatarPicker.getAvatarDrawable(gameConfig.getOpponentAvatarPos()));
            } else {
                this.mPlayer2Image.setImageResource(
                        AvatarPicker.getDefaultAvatarDrawable(getApplicationContext()));
            }
        }
    }


    @Override
    public void onBackPressed() {
        showConfirmDialog(R.string.back);
    }

    /**
     * The tapped view's x coordinate is converted to a column by the board. The ViewModel decides
     * whether the drop is allowed.
     */
    @Override
    public void onClick(View v) {
        int column = board.columnAt(v.getX());
        gameViewModel.dropDisc(column);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Other items fall through to the superclass, and super's result is returned even for handled
     * items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showConfirmDialog(R.string.back);
                break;
            case R.id.restart:
                showConfirmDialog(R.string.reset_game);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The message resource id also selects the action. R.string.back leaves the game, and any
     * other id restarts it.
     */
    private void showConfirmDialog(final int message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.no, null);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // leaveGame runs before finish, while the ViewModel is still reachable from this
                // activity.
                if (message == R.string.back) {
                    gameViewModel.leaveGame();
                    finish();
                } else {
                    // Passes true when this player starts the restart. A restart accepted from the
                    // friend passes false. The board is cleared after the ViewModel resets.
                    gameViewModel.restartGame(true);
                    board.resetBoard();
                }
            }
        });

        builder.show();
    }

    /**
     * The only button closes the game screen, and the dialog cannot be cancelled.
     */
    private void showFriendLeftDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connect 4");
        builder.setMessage("Your friend has exited.");
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.show();
    }

    /**
     * No leaves the game as it is. Yes accepts the friend's request, using false, and clears the
     * board.
     */
    private void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connect 4");
        builder.setMessage("Your friend wants to restart the game. Restart?");
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.no, null);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                gameViewModel.restartGame(false);
                board.resetBoard();
            }
        });

        builder.show();
    }

    /**
     * Hands the application and the loaded GameState to GameViewModel's constructor, which the
     * default provider cannot do.
     */
    private class GameViewModelFactory implements ViewModelProvider.Factory {

        private final Application application;
        private final GameState gameConfig;

        GameViewModelFactory(@NonNull Application application, GameState gameConfig) {
            this.application = application;
            this.gameConfig = gameConfig;
        }

        @SuppressWarnings("unchecked") @NonNull @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The class argument is ignored, and a GameViewModel is always returned. The cast
            // holds only because GameViewModel.class is the class requested.
            return (T) new GameViewModel(application, gameConfig);
        }

    }
}
