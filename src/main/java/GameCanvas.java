/*
 * Game screen that passes user input to Board and draws it. Key handlers on the UI thread store
 * the game action in pendingAction and wake the input thread, which holds the canvas monitor
 * except while waiting; while busy is set, key events are dropped. The fire action makes a player
 * move and, if Board accepts it, checks the result, lets the computer reply, repaints and checks
 * again, with the hint sprite running meanwhile. Other actions move the cursor.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/* GameCanvas - game screen
 * Shows the game board and takes user input.
 * The actual game computation is done by class Board, which also provides
 * the painting routine to draw the board.
 */
public class GameCanvas extends FullCanvas implements Runnable {
  private AmobaMIDlet midlet;
  public Board board;
  private Command menuCommand;
  private AnimationSprite busyAnimation;

  private int pendingAction;
  private boolean busy;
  private boolean pressed;

  /* Constructor
   * Create a new game board matching screen size, start
   * the input handling thread.
   */
  public GameCanvas(AmobaMIDlet midlet) {
    this.midlet = midlet;
    board = new Board(getWidth(), getHeight());
    // Places the busy sprite 3 pixels from the top and right edges.
    busyAnimation = new AnimationSprite(this,
					getWidth() -
					AnimationSprite.ICON_WIDTH - 3,
					3);
    new Thread(this).start();
  }

  /* keyPressed - note a press on this screen. */
  public void keyPressed(int keyCode) {
    pressed = true;
  }

  /* keyReleased - handle input.
   * The soft keys and the select key open the menu. The game
   * action of any other key is handed to the input thread. A
   * release whose press went to another screen, such as the
   * menu's select, is ignored.
   */
  public void keyReleased(int keyCode) {
    if (! pressed) {
      return;
    }
    pressed = false;
    // These three raw key codes open the menu with the game flagged as active.
    if (-6 == keyCode || -7 == keyCode || -5 == keyCode) {
      midlet.menu.setGameActive(true);
      midlet.show(midlet.menu);
      return;
    }
    /* hand the request to the input thread */
    if (! busy) {
      synchronized (this) {
	pendingAction = getGameAction(keyCode);
	notifyAll();
      }
    }
  }

  /* keyRepeated - handle input.
   * Similar to keyReleased, but used for key repetition.
   */
  public void keyRepeated(int keyCode) {
    /* hand the request to the input thread */
    if (! busy) {
      synchronized (this) {
	pendingAction = getGameAction(keyCode);
	notifyAll();
      }
    }
  }

  /* run - thread to handle user commands.
   * Waits for a keyReleased or keyRepeated event and performs
   * the requested action.
   */
  public synchronized void run() {
    while (true) {
      try {
	// wait releases the monitor, so the synchronized blocks in the key handlers can store an
	// action and notify.
	wait();
      } catch (InterruptedException ie) {}
      busy = true;
      // Only when playerMove returns true do the result check and the computer reply follow.
      if (FIRE == pendingAction) {
	busyAnimation.start();
	if (board.playerMove(this)) {
	  showResult();
	  board.computerMove();
	  repaint();
	  showResult();
	}
	busyAnimation.stop();
      }
      else {
	applyMove(pendingAction);
      }
      busy = false;
    }
  }

  /* applyMove - apply a move.
   * Forwards the direction of the game action to the game
   * board and repaints the screen.
   */
  private void applyMove(int gameAction) {
    // Any other action leaves the cursor unchanged but still repaints.
    switch(gameAction) {
      case UP:
	board.moveCursor(0, -1);
	break;
      case DOWN:
	board.moveCursor(0, 1);
	break;
      case LEFT:
	board.moveCursor(-1, 0);
	break;
      case RIGHT:
	board.moveCursor(1, 0);
	break;
    }
    repaint();
  }

  /* showResult - show game result.
   * Get the game result from the game logic and present
   * a dialog suitable.
   */
  private void showResult() {
    int result = board.getResult();
    // Results other than 1 (draw), 2 (won) and 3 (lost) show nothing.
    if ((2 == result) || (3 == result) || (1 == result)) {
      Alert alert = null;
      switch (result) {
	case 1:
	  alert = new Alert(null, midlet.getString("DRAW"),
			    null, AlertType.INFO);
	  break;
	case 2:
	  alert = new Alert(null, midlet.getString("WON"),
			    null, AlertType.INFO);
	  break;
	case 3:
	  alert = new Alert(null, midlet.getString("LOST"),
			    null, AlertType.INFO);
	  break;
      }
      // FOREVER keeps the alert until the user dismisses it.
      alert.setTimeout(Alert.FOREVER);
      midlet.show(alert);
    }
  }

  /* paint - draw screen.
   * Clear the screen to white and call drawing method
   * from the game logic.
   */
  public void paint(Graphics g) {
    int w = getWidth();
    int h = getHeight();

    g.setColor(255, 255, 255);
    g.fillRect(0, 0, w, h);

    board.paint(g);

    if (null != busyAnimation) {
      busyAnimation.draw(g);
    }
  }
}
