/*
 * Shows one image centered on a white screen with an OK command that returns to the displayable
 * given at construction. The constructor loads the image from the given resource path and
 * registers the canvas as its own command listener. On OK, commandAction passes returnScreen to
 * the midlet's show method.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* InfoCanvas -
 * Canvas used for displaying static information.
 * One image file is loaded as a whole and presented with a
 * dismiss button to the user (OK). When the user exits the screen
 * he is presented a referred displayable.
 */
public class InfoCanvas extends Canvas implements CommandListener {

  private AmobaMIDlet midlet;
  private Displayable returnScreen;
  private Image image;
  private Command okCommand;

  /* Constructor -
   * Get a reference to the main midlet class, load the image and
   * return a canvas ready for presentation.
   */
  public InfoCanvas(AmobaMIDlet midlet, String fileName, Displayable returnScreen) {
    this.midlet = midlet;
    this.returnScreen = returnScreen;

    try {
	image = Image.createImage(fileName);
    }
    catch(IOException e) {}
    // The OK label comes from the midlet's string lookup.
    okCommand = new Command(midlet.getString("OK"), Command.OK, 1);
    addCommand(okCommand);
    setCommandListener(this);
  }

  /* paint - redraw screen.
   * Clear the background and show the text image,
   * centered on the screen.
   */
  public void paint(Graphics g) {
    int w = getWidth();
    int h = getHeight();

    g.setColor(255, 255, 255);
    g.fillRect(0, 0, w, h);

    g.drawImage(image, w/2, h/2, Graphics.HCENTER | Graphics.VCENTER);
  }

  /* commandAction - react on ok button. */
  public void commandAction(Command c, Displayable d) {
    // Compared by identity, so only this canvas's own OK command acts; any other command is
    // ignored.
    if (c == okCommand) {
        midlet.show(returnScreen);
    }
  }
}
