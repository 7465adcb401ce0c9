/* Phone - test helper: runs AmobaMIDlet once in headless MicroEmulator and drives its display. */
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.jupiter.api.Assertions.assertTrue;

class Phone {
  static AmobaMIDlet midlet;

  /* start - start the MIDlet and cut its splash short with a key. */
  static synchronized AmobaMIDlet start() {
    if (null == midlet) {
      Headless.main(new String[] {"--usesystemclassloader", "AmobaMIDlet"});
      waitFor(() -> midlet() instanceof AmobaMIDlet && null != ((AmobaMIDlet) midlet()).menu);
      midlet = (AmobaMIDlet) midlet();
      waitFor(() -> current() instanceof SplashCanvas);
      key(Canvas.KEY_NUM0);
    }
    return midlet;
  }

  static MIDlet midlet() {
    return MIDletBridge.getCurrentMIDlet();
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  static Displayable current() {
    return display().getCurrent();
  }

  /* key - press and release a key on the current screen. */
  static void key(int keyCode) {
    DisplayAccess display = display();
    display.keyPressed(keyCode);
    display.keyReleased(keyCode);
  }

  /* press - press a key, then release it a moment later, as a finger does. */
  static void press(int keyCode) {
    display().keyPressed(keyCode);
    try {
      Thread.sleep(200);
    } catch (InterruptedException e) {}
    display().keyReleased(keyCode);
  }

  /* select - choose the menu item with the given label's key. */
  static void select(String label) {
    Menu menu = midlet.menu;
    waitFor(() -> current() == menu);
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getString(i).equals(midlet.getString(label))) {
	menu.setSelectedIndex(i, true);
	press(-5);
	return;
      }
    }
    throw new AssertionError("no menu item " + label);
  }

  /* waitFor - wait up to two seconds for a condition. */
  static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 2000;
    while (! condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      try {
	Thread.sleep(20);
      } catch (InterruptedException e) {}
    }
  }
}
