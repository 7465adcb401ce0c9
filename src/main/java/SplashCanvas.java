/*
 * Shows a centered splash image with a small animation window whose frame a background thread
 * advances every 500 ms, then switches the midlet to its menu. The loop stops after nine frames,
 * or earlier once keyReleased has set skipped and the public loaded flag is true. Without a key
 * press the thread waits a further two seconds, so an untouched splash lasts about 6.5 seconds.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* SplashCanvas -
 * Canvas used for splash screen.
 * Implements Runnable to time and draw the animation frames.
 * Moves on to the menu after nine frames, or earlier once the user
 * has pressed a key and the loaded flag has been set.
 */
public class SplashCanvas extends FullCanvas implements Runnable {

  private AmobaMIDlet midlet;
  private Image splashImage, animImage;
  private boolean skipped;
  public boolean loaded;
  private int frame;

  /* Constructor - load gfx and start thread. */
  public SplashCanvas(AmobaMIDlet midlet) {
    this.midlet = midlet;
    try {
	splashImage = Image.createImage("/splash.png");
	animImage = Image.createImage("/splash_ani.png");
    }
    catch(IOException e) {}
    new Thread(this).start();
    repaint();
  }

  /* Run - draw the animation frames. */
  public void run() {
    // Both flags are needed to leave early; a key press alone only skips the final two-second
    // wait.
    while (! (skipped && loaded) && frame < 9) {
	repaint();
	try {
	  Thread.sleep(500);
	} catch (InterruptedException e) {}
	frame++;
    }
    if (! skipped) {
      try {
	  Thread.sleep(2000);
      } catch (InterruptedException e) {}
    }
    // show the menu
    synchronized(this) {
      midlet.menu.setGameActive(false);
      midlet.show(midlet.menu);
    }
  }

  /* keyReleased - set skipped flag. */
  public void keyReleased(int keyCode) {
    skipped = true;
  }

  /* paint - draw the screen.
   * Clear the background to white, draw splash image along with current
   * animation frame.
   */
  public void paint(Graphics g) {
    int x, y;
    int w = getWidth();
    int h = getHeight();
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, w, h);
    x = (w - splashImage.getWidth()) / 2;
    y = (h - splashImage.getHeight()) / 2;
    g.drawImage(splashImage, x, y, Graphics.LEFT | Graphics.TOP);
    // The animation strip holds 20-pixel-wide frames and the clip shows one of them, e.g. frame 3
    // draws the strip 60 pixels to the left so its columns 60 to 79 appear.
    g.setClip(x + 41, y + 12, 20, 15);
    g.drawImage(animImage, (x + 41) - (frame * 20), y + 12,
		Graphics.LEFT | Graphics.TOP);
  }
}
