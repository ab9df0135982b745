/*
 * Draws a Connect Four board with player labels, turn indicators and a result line, and animates
 * discs into cells. The constructors inflate the board layout into this view and look up the fixed
 * child views. bind then takes the game settings and a click listener, fills in both players, sets
 * the first turn and collects the cell image views into a row-by-column array. columnAt,
 * animateDrop, resetBoard and the win branches of showResult read the cells or settings that bind
 * sets, so bind must run first.
 */
package com.solsalia.connect4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.game.GameState;

import app.core.game.logic.GameLogic;
import app.core.game.logic.GameLogic.GameResult;

import com.solsalia.connect4.R;

import java.util.ArrayList;

public class Connect4BasicBoard extends RelativeLayout {

    /**
     * Kept for the string lookups in the player setup and result methods.
     */
    private Context context;

    private TextView winnerText;
    private ImageView[][] cells;
    /**
     * Rules are read by key: 0 is the first turn, 2 the game mode, and 3 and 4 the players' disc
     * drawables; null until bind.
     */
    private GameState settings;
    private OnClickListener clickListener;

    private View boardLayout;
    private PlayerViews player1, player2;

    /**
     * An inner class, so findViewById resolves against this board; it must be built after the
     * layout is inflated in init.
     */
    private class PlayerViews {
        public final TextView name;
        public final ImageView disc;
        public final View indicator;

        public PlayerViews(int nameId, int discId, int indicatorId) {
            this.name = findViewById(nameId);
            this.disc = findViewById(discId);
            this.indicator = findViewById(indicatorId);
        }
    }

    public Connect4BasicBoard(Context context){
        super(context);
        init(context);
    }

    public Connect4BasicBoard(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init(context);
    }

    public Connect4BasicBoard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attaches the game_board layout as children of this RelativeLayout, so the lookups below
        // can find its views.
        inflate(context, R.layout.game_board, this);
        player1 = new PlayerViews(R.id.player1_name, R.id.player1_disc, R.id.player1_indicator);
        player2 = new PlayerViews(R.id.player2_name, R.id.player2_disc, R.id.player2_indicator);

        boardLayout = findViewById(R.id.game_board);
        winnerText = findViewById(R.id.winner_text);
    }

    // Create a 2d array of the cell elements
    private void createCells(){
        ViewGroup board = (ViewGroup)boardLayout;

        // 2d array of cells: 6 rows by 7 columns, indexed row first
        cells = new ImageView[GameLogic.ROWS][GameLogic.COLUMNS];

        // get the references to each of the individual disc cells
        for(int y = 0; y < GameLogic.ROWS; y++){
            // Each child of the board is taken as one row, top row first, and each row's children
            // as its cells; the layout must hold at least ROWS rows of COLUMNS image views, or the
            // casts and lookups fail.
            ViewGroup row = (ViewGroup) board.getChildAt(y);
            // Lets a dropping disc, which starts above its row, be drawn outside the row's bounds
            // instead of being cut off.
            row.setClipChildren(false);

            for(int x = 0; x < GameLogic.COLUMNS; x++){
                ImageView disc = (ImageView) row.getChildAt(x);
                // Every cell starts as an empty white disc and shares the single listener passed
                // to bind.
                disc.setImageResource(R.drawable.white_disc);
                disc.setOnClickListener(clickListener);
                cells[y][x] = disc;
            }
        }
    }

    // rule 3 holds player 1's disc drawable
    private void setupPlayer1(){
        player1.disc.setImageResource(settings.getRule(3));
        player1.name.setText(context.getString(R.string.you));
    }

    // rule 4 holds player 2's disc drawable, rule 2 the game mode (2 = AI)
    private void setupPlayer2(){
        player2.disc.setImageResource(settings.getRule(4));
        player2.name.setText(context.getString(
                settings.getRule(2) == 2 ? R.string.opponent_ai : R.string.opponent_player
        ));
    }

    // returns the column at the given touch point, clamped to the board
    public int columnAt(float x){
        // Divides by the width of the top-left cell, taking every cell as equally wide; x = 250
        // with 100 px cells gives column 2. cells is null before bind.
        int column = (int) x / cells[0][0].getWidth();
        // Clamped to 0..6 so a touch past either edge still maps to the first or last column; x =
        // 720 with 100 px cells gives 7, which becomes 6.
        return column < 0 ? 0 : (column > 6 ? 6 : column);
    }

    public void resetBoard(){
        for(ImageView[] row : cells)
            for(ImageView cell : row)
                cell.setImageResource(R.drawable.white_disc);

        // Restores the indicator to the starting turn from rule 0 and hides the result text;
        // passing null is fine because winning cells are read only for a win.
        updateTurnIndicator(settings.getRule(0));
        showResult(GameResult.NOTHING, null);
    }

    public void updateTurnIndicator(int turn){
        // Turn 1 shows only player 1's indicator and turn 2 only player 2's; any other value hides
        // both.
        player1.indicator.setVisibility(turn == 1 ? VISIBLE : INVISIBLE);
        player2.indicator.setVisibility(turn == 2 ? VISIBLE : INVISIBLE);
    }

    public void animateDrop(int row, int column, int turn){
        ImageView cell = cells[row][column];
        // The disc starts (row + 1) cell heights plus 15 px above its place and bounces down;
        // with 100 px cells and row 2 that is 315 px.
        cell.setY(-(row * cell.getHeight() + cell.getHeight() + 15));
        // Turn 1 draws player 1's disc from rule 3; every other turn value draws rule 4.
        cell.setImageResource(turn == 1 ? settings.getRule(3) : settings.getRule(4));
        // Animating translationY to 0 brings the cell back from the offset set by setY to its
        // place in the row.
        cell.animate()
                .translationY(0)
                .setInterpolator(new BounceInterpolator())
                .start();
    }

    public void bind(OnClickListener clickListener, GameState settings) {
        this.settings = settings;
        this.clickListener = clickListener;

        setupPlayer1();
        setupPlayer2();
        updateTurnIndicator(settings.getRule(0));
        // Cells are created last, after clickListener is stored, since createCells hands that
        // listener to every cell.
        createCells();
    }

    public void showResult(GameResult result, ArrayList<ImageView> winningCells){
        // NOTHING only hides the result text and leaves the turn indicators as they are.
        if (result != GameResult.NOTHING){
            winnerText.setVisibility(VISIBLE);
            // If there is a result, remove the turn indicators
            player1.indicator.setVisibility(INVISIBLE);
            player2.indicator.setVisibility(INVISIBLE);

            // Display the appropriate result
            switch (result){
                case DRAW:
                    winnerText.setText(context.getString(R.string.draw));
                    break;
                case PLAYER1_WINS:
                    winnerText.setText(context.getString(R.string.you_win));
                    // display the winning combination
                    for (ImageView cell : winningCells) {
                        // The highlight follows player 1's disc colour: red_disc gives win_red,
                        // and any other drawable gives win_yellow.
                        cell.setImageResource(
                                settings.getRule(3) == R.drawable.red_disc ? R.drawable.win_red : R.drawable.win_yellow
                        );
                    }
                    break;
                case PLAYER2_WINS:
                    // In mode 2 the opponent is the AI, so player 2 winning reads as a loss; in
                    // other modes it reads as a friend's win.
                    winnerText.setText(context.getString(settings.getRule(2) == 2 ? R.string.you_lose : R.string.friend_win));
                    // display the winning combination
                    for(ImageView cell : winningCells){
                        cell.setImageResource(
                                settings.getRule(4) == R.drawable.red_disc ? R.drawable.win_red : R.drawable.win_yellow
                        );
                    }
                    break;
                default:
                    break;
            }
        } else {
            winnerText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns the internal array itself, so changes made through it alter the board's cells; null
     * before bind.
     */
    public ImageView[][] getCells() {
        return cells;
    }
}
