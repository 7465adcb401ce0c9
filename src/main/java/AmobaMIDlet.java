/*
 * The game's MIDlet. The first startApp shows the splash screen, creates the menu with the game
 * screen and then lets the splash be cut short. show makes a screen current, an Alert over the
 * current screen; getString looks the game's texts up in /strings.txt, read once.
 */
import java.io.InputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/* AmobaMIDlet - main class
 * Starts the game and gives the screens their texts and
 * a way to show each other.
 */
public class AmobaMIDlet extends MIDlet {
  public Menu menu;
  private Hashtable strings;

  /* startApp - show the splash screen and create the other screens. */
  public void startApp() {
    if (null == menu) {
      SplashCanvas splash = new SplashCanvas(this);
      show(splash);
      menu = new Menu(this, new GameCanvas(this));
      splash.loaded = true;
    }
  }

  /* pauseApp - nothing to do. */
  public void pauseApp() {
  }

  /* destroyApp - nothing to release. */
  public void destroyApp(boolean unconditional) {
  }

  /* show - make a screen current.
   * An alert shows over the current screen and returns to it.
   */
  public void show(Displayable d) {
    Display display = Display.getDisplay(this);
    if (d instanceof Alert) {
      display.setCurrent((Alert) d, display.getCurrent());
    }
    else {
      display.setCurrent(d);
    }
  }

  /* getString - text for a key.
   * Reads the key=value lines of /strings.txt on the first call.
   */
  public String getString(String key) {
    if (null == strings) {
      strings = new Hashtable();
      try {
	InputStream in = getClass().getResourceAsStream("/strings.txt");
	StringBuffer line = new StringBuffer();
	int c;
	do {
	  c = in.read();
	  if ('\n' == c || -1 == c) {
	    String s = line.toString().trim();
	    int eq = s.indexOf('=');
	    if (eq > 0) {
	      strings.put(s.substring(0, eq), s.substring(eq + 1));
	    }
	    line.setLength(0);
	  }
	  else {
	    line.append((char) c);
	  }
	} while (-1 != c);
	in.close();
      }
      catch(IOException e) {}
    }
    return (String) strings.get(key);
  }
}
