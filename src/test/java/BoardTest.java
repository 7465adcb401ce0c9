/* BoardTest - the rules of five in a row and the computer's choice. */
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BoardTest {
  /**
   * A board 9 * C wide gives exactly 9 columns with no margin.
   */
  static final int C = Board.CELL;

  /**
   * This returns the board's own array, so marks written here take effect but do not add to its
   * move count.
   */
  static int[][] cells(Board board) throws Exception {
    Field f = Board.class.getDeclaredField("cells");
    f.setAccessible(true);
    return (int[][]) f.get(board);
  }

  static long marks(int[][] cells) {
    return Arrays.stream(cells).flatMapToInt(Arrays::stream).filter(v -> 0 != v).count();
  }

  static boolean play(Board board, int x, int y) {
    // The first call clamps the cursor to (0, 0), so the second lands on (x, y) itself.
    board.moveCursor(-99, -99);
    board.moveCursor(x, y);
    // The emulator runs before the Canvas below is created.
    Phone.start();
    return board.playerMove(new Canvas() {
	protected void paint(Graphics g) {}
      });
  }

  @Test
  void fiveWinsInEachDirectionFourDoesNotAndEndsTheGame() throws Exception {
    for (int[] d : new int[][] {{1, 0}, {0, 1}, {1, 1}, {1, -1}}) {
      Board board = new Board(9 * C, 9 * C);
      for (int i = 1; i < 4; i++) {
	// Three marks at steps 1 to 3 from (2, 4); for {1, -1} the fifth cell is (6, 0), still on the
	// board.
	cells(board)[2 + i * d[0]][4 + i * d[1]] = 1;
      }
      assertTrue(play(board, 2, 4));
      assertEquals(0, board.getResult());
      assertTrue(play(board, 2 + 4 * d[0], 4 + 4 * d[1]));
      assertEquals(2, board.getResult());
      assertEquals(0, board.getResult());
      assertFalse(play(board, 8, 8));
      // The game has ended, so the computer adds nothing: 3 written plus 2 played makes 5.
      board.computerMove();
      assertEquals(5, marks(cells(board)));
    }
  }

  @Test
  void fullBoardWithoutFiveIsDrawReportedOnce() {
    Board board = new Board(4 * C, 4 * C);
    int draws = 0;
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
	// No line of five fits in 4 cells, so the only result is the draw, worth 1, reported once.
	if (play(board, x, y)) {
	  draws += board.getResult();
	  board.computerMove();
	  draws += board.getResult();
	}
      }
    }
    assertEquals(1, draws);
    assertFalse(play(board, 0, 0));
  }

  @Test
  void computerCompletesItsFiveBeforeBlockingAndBlocksFour() throws Exception {
    Board board = new Board(9 * C, 9 * C);
    int[][] cells = cells(board);
    for (int i = 0; i < 4; i++) {
      cells[i][0] = 2;
      cells[1 + i][5] = 1;
    }
    // Completing its own five scores 2 * 100000 at (4, 0), above the 100000 for blocking at (5,
    // 5).
    board.computerMove();
    assertEquals(2, cells[4][0]);
    assertEquals(3, board.getResult());

    board = new Board(9 * C, 9 * C);
    cells = cells(board);
    // The computer's mark closes the left end, so only (5, 5) stops the player's five.
    cells[0][5] = 2;
    for (int i = 0; i < 4; i++) {
      cells[1 + i][5] = 1;
    }
    board.computerMove();
    assertEquals(2, cells[5][5]);
    assertEquals(0, board.getResult());
  }
}
