/*
 * Game logic of five in a row and the drawing of the board. The player and the computer put
 * their marks in turn on a grid of square cells; five in a row across, down or on a diagonal
 * wins, a full board without five is a draw. The computer scores each empty cell by the lines
 * of its own and of the player's marks through it and takes the best.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/* Board - game board
 * Holds the marks and the cursor, checks the result, finds the
 * computer's move and paints the board.
 */
public class Board {
  public static final int CELL = 11;
  private static final int EMPTY = 0, PLAYER = 1, COMPUTER = 2;
  private static final int[] DX = {1, 0, 1, 1}, DY = {0, 1, 1, -1};
  // Score of a line by its length; a line of five outweighs any mix of shorter ones.
  private static final int[] WEIGHT = {0, 1, 10, 100, 1000, 100000};

  private int cols, rows, left, top;
  private int[][] cells;
  private int cursorX, cursorY;
  private int moves, result;
  private boolean ended;

  /* Constructor - as many cells as fit the given size, cursor in the middle. */
  public Board(int width, int height) {
    cols = width / CELL;
    rows = height / CELL;
    left = (width - cols * CELL) / 2;
    top = (height - rows * CELL) / 2;
    cells = new int[cols][rows];
    cursorX = cols / 2;
    cursorY = rows / 2;
  }

  /* moveCursor - move the cursor one cell, staying on the board. */
  public void moveCursor(int dx, int dy) {
    cursorX = Math.max(0, Math.min(cols - 1, cursorX + dx));
    cursorY = Math.max(0, Math.min(rows - 1, cursorY + dy));
  }

  /* playerMove - put the player's mark under the cursor.
   * Returns false if the game has ended or the cell is taken.
   */
  public boolean playerMove(Canvas canvas) {
    if (ended || EMPTY != cells[cursorX][cursorY]) {
      return false;
    }
    put(cursorX, cursorY, PLAYER, 2);
    canvas.repaint();
    canvas.serviceRepaints();
    return true;
  }

  /* computerMove - put the computer's mark on the best empty cell. */
  public void computerMove() {
    if (ended) {
      return;
    }
    int best = -1, bx = 0, by = 0;
    for (int x = 0; x < cols; x++) {
      for (int y = 0; y < rows; y++) {
	if (EMPTY == cells[x][y]) {
	  // Own lines count double, so completing five comes before blocking the player's.
	  int score = 2 * score(x, y, COMPUTER) + score(x, y, PLAYER);
	  if (score > best) {
	    best = score;
	    bx = x;
	    by = y;
	  }
	}
      }
    }
    put(bx, by, COMPUTER, 3);
  }

  /* getResult - 0 while playing, 1 draw, 2 won, 3 lost.
   * An ended game's result is reported once, 0 after that.
   */
  public int getResult() {
    int r = result;
    result = 0;
    return r;
  }

  /* put - place a mark and check for five or a full board. */
  private void put(int x, int y, int who, int win) {
    cells[x][y] = who;
    moves++;
    for (int d = 0; d < 4; d++) {
      if (1 + run(x, y, DX[d], DY[d], who) + run(x, y, -DX[d], -DY[d], who) >= 5) {
	result = win;
      }
    }
    if (0 == result && moves == cols * rows) {
      result = 1;
    }
    ended = 0 != result;
  }

  /* score - value of the lines of who's marks through an empty cell.
   * A line shorter than five counts once for each open end.
   */
  private int score(int x, int y, int who) {
    int sum = 0;
    for (int d = 0; d < 4; d++) {
      int a = run(x, y, DX[d], DY[d], who);
      int b = run(x, y, -DX[d], -DY[d], who);
      int n = Math.min(5, 1 + a + b);
      int open = (isFree(x + (a + 1) * DX[d], y + (a + 1) * DY[d]) ? 1 : 0)
	+ (isFree(x - (b + 1) * DX[d], y - (b + 1) * DY[d]) ? 1 : 0);
      sum += (5 == n) ? WEIGHT[5] : WEIGHT[n] * open;
    }
    return sum;
  }

  /* run - number of who's marks in a row next to a cell in one direction. */
  private int run(int x, int y, int dx, int dy, int who) {
    int n = 0;
    for (x += dx, y += dy; x >= 0 && x < cols && y >= 0 && y < rows && who == cells[x][y];
	 x += dx, y += dy) {
      n++;
    }
    return n;
  }

  /* isFree - whether a cell is on the board and empty. */
  private boolean isFree(int x, int y) {
    return x >= 0 && x < cols && y >= 0 && y < rows && EMPTY == cells[x][y];
  }

  /* paint - draw the grid, the marks and the cursor. */
  public void paint(Graphics g) {
    g.setColor(192, 192, 192);
    for (int i = 0; i <= cols; i++) {
      g.drawLine(left + i * CELL, top, left + i * CELL, top + rows * CELL);
    }
    for (int j = 0; j <= rows; j++) {
      g.drawLine(left, top + j * CELL, left + cols * CELL, top + j * CELL);
    }
    for (int x = 0; x < cols; x++) {
      for (int y = 0; y < rows; y++) {
	int px = left + x * CELL, py = top + y * CELL;
	if (PLAYER == cells[x][y]) {
	  g.setColor(0, 0, 255);
	  g.drawLine(px + 2, py + 2, px + CELL - 2, py + CELL - 2);
	  g.drawLine(px + CELL - 2, py + 2, px + 2, py + CELL - 2);
	}
	else if (COMPUTER == cells[x][y]) {
	  g.setColor(255, 0, 0);
	  g.drawArc(px + 2, py + 2, CELL - 4, CELL - 4, 0, 360);
	}
      }
    }
    g.setColor(0, 0, 0);
    g.drawRect(left + cursorX * CELL + 1, top + cursorY * CELL + 1, CELL - 2, CELL - 2);
  }
}
