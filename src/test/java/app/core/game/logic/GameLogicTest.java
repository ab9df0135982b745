/*
 * Checks GameLogic through its public calls: wins in each direction with the exact four cells
 * reported, refusal of moves into a full column or after the end, and the AI levels. Boards are
 * built with play for alternating turns or drop for one player's discs, and row 5 is the bottom
 * row in every expected cell.
 */
package app.core.game.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import app.core.game.logic.GameLogic.GameResult;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameLogicTest {

    private final GameLogic logic = new GameLogic();

    // Drops a disc into each column in turn, players alternating from player 1.
    private void play(int... columns) {
        // Each call starts again from player 1, whichever player a previous call ended on.
        int player = 1;
        for (int column : columns) {
            logic.drop(column, player);
            player = 3 - player;
        }
    }

    // Drops player's discs into columns; the turn is not checked by the rules.
    private void drop(int player, int... columns) {
        for (int column : columns) {
            logic.drop(column, player);
        }
    }

    /**
     * Builds pairs from flat (row, column) numbers: cells(5, 0, 5, 1) gives (5, 0) then (5, 1), in
     * the order the result list is compared.
     */
    private static List<Pair<Integer, Integer>> cells(int... rowsAndColumns) {
        Pair<Integer, Integer>[] cells = new Pair[rowsAndColumns.length / 2];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Pair<>(rowsAndColumns[2 * i], rowsAndColumns[2 * i + 1]);
        }
        return Arrays.asList(cells);
    }

    @Test
    public void fourAcross() {
        // Player 1 fills row 5 in columns 0 to 2 with player 2 on top of each; column 3 then
        // completes the row.
        play(0, 0, 1, 1, 2, 2);
        assertEquals(GameResult.NOTHING, logic.getResult());
        play(3);
        assertEquals(GameResult.PLAYER1_WINS, logic.getResult());
        assertEquals(cells(5, 0, 5, 1, 5, 2, 5, 3), logic.getWinningCells());
    }

    @Test
    public void fourDown() {
        // Player 2 stacks rows 5 to 2 in column 0 while player 1 has only three in column 1.
        play(1, 0, 1, 0, 1, 0, 2, 0);
        assertEquals(GameResult.PLAYER2_WINS, logic.getResult());
        assertEquals(cells(2, 0, 3, 0, 4, 0, 5, 0), logic.getWinningCells());
    }

    @Test
    public void fourOnEitherDiagonal() {
        // Player 2's stacks of 3, 2 and 1 in columns 0 to 2 prop up the diagonal, so player 1's
        // discs land at (5,3), (4,2) and (3,1), and the last lands at (2,0).
        drop(2, 0, 0, 0, 1, 1, 2);
        drop(1, 3, 2, 1);
        assertEquals(GameResult.NOTHING, logic.getResult());
        drop(1, 0);
        assertEquals(GameResult.PLAYER1_WINS, logic.getResult());
        assertEquals(cells(2, 0, 3, 1, 4, 2, 5, 3), logic.getWinningCells());

        logic.reset();
        // The mirror image: the last disc lands at (2,6) and the line runs down to the left.
        drop(2, 6, 6, 6, 5, 5, 4);
        drop(1, 3, 4, 5, 6);
        assertEquals(GameResult.PLAYER1_WINS, logic.getResult());
        assertEquals(cells(2, 6, 3, 5, 4, 4, 5, 3), logic.getWinningCells());
    }

    @Test
    public void fullColumnOrFinishedGameTakesNoDisc() {
        // Six alternating discs fill column 0; a seventh is refused, while column 1 still takes a
        // disc at row 5.
        play(0, 0, 0, 0, 0, 0);
        assertEquals(-1, logic.drop(0, 1));
        assertEquals(5, logic.drop(1, 1));

        // play starts from player 1 again, so player 1 stacks four in column 2 and wins; any drop
        // after that is refused.
        play(2, 6, 2, 6, 2, 6, 2);
        assertEquals(GameResult.PLAYER1_WINS, logic.getResult());
        assertEquals(-1, logic.drop(3, 2));
    }

    @Test
    public void easyPlaysAnyFreeColumn() {
        // Column 3 is full, so every pick must be one of the other six.
        play(3, 3, 3, 3, 3, 3);
        for (int i = 0; i < 50; i++) {
            int column = logic.chooseColumn(0);
            assertTrue(column >= 0 && column < GameLogic.COLUMNS && column != 3);
        }
    }

    @Test
    public void mediumAndHardTakeAWinBeforeBlocking() {
        // Each player has three stacked discs; column 6 wins at once, which scores WIN plus depth
        // and beats blocking in column 0.
        drop(1, 0, 0, 0);
        drop(2, 6, 6, 6);
        assertEquals(6, logic.chooseColumn(1));
        assertEquals(6, logic.chooseColumn(2));
    }

    @Test
    public void mediumAndHardBlockAFourToBe() {
        // Player 1 holds row 5 in columns 0 to 2 and would win at column 3 on its next move.
        drop(1, 0, 1, 2);
        drop(2, 6, 6);
        assertEquals(3, logic.chooseColumn(1));
        assertEquals(3, logic.chooseColumn(2));
    }

    @Test
    public void hardStopsAnOpenThreeThatMediumMisses() {
        // Player 1 has the bottom row's columns 3 and 4; a third with both ends open wins for it.
        play(3, 0, 4, 6, 3);
        int medium = logic.chooseColumn(1);
        int hard = logic.chooseColumn(2);
        // Depth 2 sees no immediate loss, so medium plays elsewhere; depth 6 reaches the double
        // threat and takes one end of the row.
        assertNotEquals(medium, hard);
        assertTrue(hard == 2 || hard == 5);
    }
}
