/*
 * Keeps the board, result and winning cells of one game and picks the AI's column. drop places a
 * disc, asks lineThrough whether the new disc completes four, and counts discs to detect a draw.
 * Once a result is set, drop refuses every move until reset runs. chooseColumn searches with
 * scoreMove, which places and removes trial discs on the same board array and scores leaf
 * positions with evaluate, so the board is unchanged when chooseColumn returns.
 */
package app.core.game.logic;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The rules of one game on a 6 x 7 board with row 0 at the top, as Connect4BasicBoard draws it,
 * and the AI's choice of column. Players are 1 and 2; 0 marks an empty cell.
 */
public class GameLogic {

    public enum GameResult {
        NOTHING,
        DRAW,
        PLAYER1_WINS,
        PLAYER2_WINS
    }

    public static final int ROWS = 6;
    public static final int COLUMNS = 7;

    // {row step, column step} of a line: across, down and the two diagonals.
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
    // The AI weighs columns from the centre outwards and keeps the first of equal scores.
    private static final int[] COLUMN_ORDER = {3, 2, 4, 1, 5, 0, 6};
    // What a window of four with 0 to 4 discs of one player and none of the other is worth.
    private static final int[] WINDOW_SCORES = {0, 1, 4, 16, 64};
    /**
     * Base score of a win in the search; it dwarfs any evaluate total, whose largest is 69 windows
     * times 64, or 4416.
     */
    private static final int WIN = 1000000;
    // How many moves ahead the AI looks at level 1 (medium) and 2 (hard).
    private static final int[] SEARCH_DEPTHS = {0, 2, 6};

    private final int[][] board = new int[ROWS][COLUMNS];
    private final Random random = new Random();
    private GameResult result = GameResult.NOTHING;
    private List<Pair<Integer, Integer>> winningCells = new ArrayList<>();
    /**
     * Counts the discs on the board, so a full board of 42 is known without a scan; reset sets it
     * back to 0.
     */
    private int discs;

    public void reset() {
        for (int[] row : board) {
            Arrays.fill(row, 0);
        }
        result = GameResult.NOTHING;
        // A new list rather than clear(), so a list that getWinningCells handed out earlier keeps
        // its cells.
        winningCells = new ArrayList<>();
        discs = 0;
    }

    /**
     * Drops player's disc into the lowest free cell of column and returns that cell's row; -1 when
     * the column is full or the game is over, and nothing changes.
     */
    public int drop(int column, int player) {
        // Column must be 0 to 6, since it indexes the board directly; player must be 1 or 2, the
        // values that lineThrough and evaluate compare against. The turn order is not checked
        // here.
        int row = result == GameResult.NOTHING ? lowestFreeRow(column) : -1;
        if (row < 0) {
            return -1;
        }
        board[row][column] = player;
        discs++;
        // Only a line through the new disc can be new, so checking that one cell is enough.
        List<Pair<Integer, Integer>> line = lineThrough(row, column);
        if (line != null) {
            winningCells = line;
            result = player == 1 ? GameResult.PLAYER1_WINS : GameResult.PLAYER2_WINS;
        } else if (discs == ROWS * COLUMNS) {
            result = GameResult.DRAW;
        }
        return row;
    }

    public GameResult getResult() {
        return result;
    }

    /**
     * The four cells of a win as (row, column) pairs; empty while no one has won.
     */
    public List<Pair<Integer, Integer>> getWinningCells() {
        return winningCells;
    }

    /**
     * The column that the AI, player 2, plays at level 0 (easy: any free column), 1 (medium) or
     * 2 (hard). Medium and hard search moves ahead, so they take a win and block a four-to-be;
     * hard looks further.
     */
    public int chooseColumn(int level) {
        List<Integer> free = new ArrayList<>();
        for (int column = 0; column < COLUMNS; column++) {
            if (lowestFreeRow(column) >= 0) {
                free.add(column);
            }
        }
        if (level == 0) {
            // Easy mode picks uniformly among the free columns.
            return free.get(random.nextInt(free.size()));
        }
        int best = -1;
        int bestScore = Integer.MIN_VALUE;
        // Each root move gets the full window, so its score is exact and comparable; the strict >
        // below keeps the more central column on ties.
        for (int column : COLUMN_ORDER) {
            if (free.contains(column)) {
                // At medium (depth 2) this is the AI's move plus every reply, scored after the
                // reply; at hard it looks six moves deep.
                int score = scoreMove(column, 2, SEARCH_DEPTHS[level], -WIN * 2, WIN * 2);
                if (score > bestScore) {
                    best = column;
                    bestScore = score;
                }
            }
        }
        return best;
    }

    // Negamax with alpha-beta: the worth to player of playing column, looking depth moves ahead.
    private int scoreMove(int column, int player, int depth, int alpha, int beta) {
        // The caller must pass a free column; a full one gives row -1 and an index error.
        int row = lowestFreeRow(column);
        // A trial disc on the shared board, taken off again before returning; every path must
        // reach that undo.
        board[row][column] = player;
        int score;
        if (lineThrough(row, column) != null) {
            // Adding depth makes a nearer win worth more: at hard, a win on the first move scores
            // WIN + 6, and a win on the AI's next move scores WIN + 4.
            score = WIN + depth;
        } else if (depth == 1) {
            // Depth 1 is the last move searched, so the position is scored statically from the
            // mover's view.
            score = evaluate(player);
        } else {
            // The other player's best reply, searched in its own window (-beta, -alpha).
            int reply = -WIN * 2;
            int replyAlpha = -beta;
            for (int next : COLUMN_ORDER) {
                if (lowestFreeRow(next) >= 0) {
                    // 3 - player swaps 1 and 2 for the reply.
                    reply = Math.max(reply, scoreMove(next, 3 - player, depth - 1, replyAlpha, -alpha));
                    replyAlpha = Math.max(replyAlpha, reply);
                    // The reply already reaches -alpha, so this move is worth at most alpha to
                    // player and the caller will not prefer it.
                    if (replyAlpha >= -alpha) {
                        break;
                    }
                }
            }
            // No free column left: the board is full and the game drawn.
            score = reply == -WIN * 2 ? 0 : -reply;
        }
        board[row][column] = 0;
        return score;
    }

    // The worth of the board to player: open windows of four, player's counted for, the other's against.
    private int evaluate(int player) {
        int score = 0;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                for (int[] direction : DIRECTIONS) {
                    // Each window starts at (row, column) and runs three steps. Row steps are 0 or
                    // 1, so only the bottom edge can be crossed; the column end can leave either
                    // side.
                    int endRow = row + 3 * direction[0];
                    int endColumn = column + 3 * direction[1];
                    if (endRow >= ROWS || endColumn < 0 || endColumn >= COLUMNS) {
                        continue;
                    }
                    int own = 0;
                    int other = 0;
                    for (int i = 0; i < 4; i++) {
                        int cell = board[row + i * direction[0]][column + i * direction[1]];
                        own += cell == player ? 1 : 0;
                        other += cell == 3 - player ? 1 : 0;
                    }
                    // Mixed windows add nothing. For example, three own discs and one empty cell
                    // add 16, and two of the other's discs with two empty cells subtract 4.
                    score += other == 0 ? WINDOW_SCORES[own] : (own == 0 ? -WINDOW_SCORES[other] : 0);
                }
            }
        }
        return score;
    }

    private int lowestFreeRow(int column) {
        // Scans from row 5 upwards because row 0 is the top; -1 means the column is full.
        for (int row = ROWS - 1; row >= 0; row--) {
            if (board[row][column] == 0) {
                return row;
            }
        }
        return -1;
    }

    // The first four cells of a line of four or more through (row, column), or null if none.
    private List<Pair<Integer, Integer>> lineThrough(int row, int column) {
        int player = board[row][column];
        for (int[] direction : DIRECTIONS) {
            int startRow = row;
            int startColumn = column;
            // Walks back to the start of the run, so the four returned are the run's first four in
            // the direction's order. For example, discs at rows 2 to 5 of a column, last dropped
            // at row 2, give rows 2, 3, 4 and 5.
            while (isPlayerAt(startRow - direction[0], startColumn - direction[1], player)) {
                startRow -= direction[0];
                startColumn -= direction[1];
            }
            List<Pair<Integer, Integer>> line = new ArrayList<>();
            // Stops after four cells or at the first cell that is not the player's; fewer than
            // four means this direction has no line.
            for (int r = startRow, c = startColumn; line.size() < 4 && isPlayerAt(r, c, player);
                    r += direction[0], c += direction[1]) {
                line.add(new Pair<>(r, c));
            }
            if (line.size() == 4) {
                return line;
            }
        }
        return null;
    }

    private boolean isPlayerAt(int row, int column, int player) {
        // Bounds are checked before the array access, so a step off the board reads as not the
        // player's.
        return row >= 0 && row < ROWS && column >= 0 && column < COLUMNS
                && board[row][column] == player;
    }
}
