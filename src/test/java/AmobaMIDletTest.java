/* AmobaMIDletTest - the menu's jobs, through the MIDlet as MicroEmulator runs it. */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The tests share the one MIDlet that Phone.start runs, so their order matters: the first needs a
 * menu that has never seen a game, and the last ends the MIDlet.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AmobaMIDletTest {

  @Test @Order(1)
  void splashGoesToMenuWithoutContinue() {
    AmobaMIDlet midlet = Phone.start();
    // Phone.start cuts the splash short with key 0, and the menu follows.
    Phone.waitFor(() -> Phone.current() == midlet.menu);
    // With no game active, the list holds only new game, help, about and exit, with new game
    // first.
    assertEquals(4, midlet.menu.size());
    assertEquals(midlet.getString("NEW_GAME"), midlet.menu.getString(0));
  }

  @Test @Order(2)
  void newGameThenSoftKeyOffersContinueToSameGame() throws Exception {
    AmobaMIDlet midlet = Phone.start();
    Phone.select("NEW_GAME");
    Phone.waitFor(() -> Phone.current() instanceof GameCanvas);
    GameCanvas game = (GameCanvas) Phone.current();
    Board board = game.board;

    // The test expects the soft key's raw code -6 to leave the game for the menu, which now offers
    // continue first.
    Phone.key(-6);
    Phone.waitFor(() -> Phone.current() == midlet.menu);
    assertEquals(midlet.getString("CONTINUE"), midlet.menu.getString(0));
    Phone.select("CONTINUE");
    Phone.waitFor(() -> Phone.current() == game);
    // Continue only shows the canvas again, so the board object must be the same one.
    assertSame(board, game.board);

    Phone.key(-5);
    Phone.waitFor(() -> Phone.current() == midlet.menu);
    // The pause gives any move started by select time to land, so that zero marks proves none was
    // placed.
    Thread.sleep(300);
    assertEquals(0, BoardTest.marks(BoardTest.cells(board)));
    Phone.select("NEW_GAME");
    // New game builds a fresh Board, so only a changed reference ends the wait.
    Phone.waitFor(() -> Phone.current() == game && game.board != board);
  }

  @Test @Order(3)
  void keysPlayMovesUntilTheResultShows() throws Exception {
    AmobaMIDlet midlet = Phone.start();
    // The previous test left the game canvas current, so the menu is shown again before selecting
    // from it.
    midlet.show(midlet.menu);
    Phone.select("NEW_GAME");
    Phone.waitFor(() -> Phone.current() instanceof GameCanvas);
    Board board = ((GameCanvas) Phone.current()).board;
    int[][] cells = BoardTest.cells(board);
    int y = cells[0].length / 2;
    // There are more presses than columns, and moveCursor clamps at 0, so the cursor ends in
    // column 0 of the middle row.
    for (int i = 0; i <= cells.length; i++) {
      Phone.key(-3);
      Thread.sleep(30);
    }
    Phone.key(Canvas.KEY_NUM5);
    Phone.waitFor(() -> 1 == cells[0][y] && 2 == BoardTest.marks(cells));
    // The cell is already taken, so playerMove refuses and the count stays at two.
    Phone.key(Canvas.KEY_NUM5);
    Thread.sleep(300);
    assertEquals(2, BoardTest.marks(cells));

    Phone.key(-2);
    Thread.sleep(100);
    for (int x = 0; x < 5; x++) {
      // This writes into the live array: (0, y+1) is left empty and columns 1 to 4 get the
      // player's marks, so pressing 5 there completes five across.
      cells[x][y + 1] = (0 == x) ? 0 : 1;
    }
    Phone.key(Canvas.KEY_NUM5);
    Phone.waitFor(() -> Phone.current() instanceof Alert);
    assertEquals(midlet.getString("WON"), ((Alert) Phone.current()).getString());
  }

  @Test @Order(4)
  void helpAndAboutReturnToMenuWithOk() throws Exception {
    AmobaMIDlet midlet = Phone.start();
    for (String item : new String[] {"HELP", "ABOUT"}) {
      midlet.show(midlet.menu);
      Phone.select(item);
      Phone.waitFor(() -> Phone.current() instanceof InfoCanvas);
      Displayable info = Phone.current();
      // okCommand is private, so it is read by reflection and delivered through the emulator's
      // display.
      java.lang.reflect.Field ok = InfoCanvas.class.getDeclaredField("okCommand");
      ok.setAccessible(true);
      Phone.display().commandAction((Command) ok.get(info), info);
      Phone.waitFor(() -> Phone.current() == midlet.menu);
    }
  }

  @Test @Order(5)
  void exitEndsTheMidlet() {
    AmobaMIDlet midlet = Phone.start();
    midlet.show(midlet.menu);
    Phone.select("EXIT");
    // notifyDestroyed makes the emulator drop this MIDlet as its current one.
    Phone.waitFor(() -> Phone.midlet() != midlet);
  }
}
