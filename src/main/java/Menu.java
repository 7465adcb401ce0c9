/*
 * The main menu: an implicit list that is its own command listener. "Continue" heads the list
 * only while a game is active; the other items start a new game, show help or about, or exit.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/* Menu - main menu
 * Lets the user start or continue a game, read help and
 * about, or leave the game.
 */
public class Menu extends List implements CommandListener {
  private AmobaMIDlet midlet;
  private GameCanvas game;
  private boolean gameActive;

  /* Constructor - build the list without "continue". */
  public Menu(AmobaMIDlet midlet, GameCanvas game) {
    super(midlet.getString("TITLE"), List.IMPLICIT);
    this.midlet = midlet;
    this.game = game;
    setGameActive(false);
    setCommandListener(this);
  }

  /* setGameActive - offer "continue" only while a game is active. */
  public void setGameActive(boolean active) {
    gameActive = active;
    deleteAll();
    if (active) {
      append(midlet.getString("CONTINUE"), null);
    }
    append(midlet.getString("NEW_GAME"), null);
    append(midlet.getString("HELP"), null);
    append(midlet.getString("ABOUT"), null);
    append(midlet.getString("EXIT"), null);
  }

  /* commandAction - act on the selected item. */
  public void commandAction(Command c, Displayable d) {
    if (c == SELECT_COMMAND) {
      // Without "continue" the items start at number 1.
      switch (getSelectedIndex() + (gameActive ? 0 : 1)) {
	case 0:
	  midlet.show(game);
	  break;
	case 1:
	  game.board = new Board(game.getWidth(), game.getHeight());
	  midlet.show(game);
	  break;
	case 2:
	  midlet.show(new InfoCanvas(midlet, "/help.png", this));
	  break;
	case 3:
	  midlet.show(new InfoCanvas(midlet, "/about.png", this));
	  break;
	case 4:
	  midlet.notifyDestroyed();
	  break;
      }
    }
  }
}
