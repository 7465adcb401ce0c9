/*
 * Busy indicator drawn from a frame strip in hg.png at a fixed spot on a canvas. start sets
 * running and starts a thread that repaints only the sprite area every 200 ms and cycles frame
 * through 0 to 13. stop clears running, so that thread ends after its current sleep, even if start
 * has started a new one meanwhile, and repaints the area, which draw then leaves blank.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* AnimationSprite -
* Draw a small busy animation at a fixed screen position.
* Implements Runnable to advance the animation frames.
* In addition provides start() / stop() / draw() methods
* to be called from an external drawing thread.
* The sprite is located at (x, y) with a size
* of ICON_WIDTH x ICON_HEIGHT.
*/
public class AnimationSprite implements Runnable {

  public static final int ICON_WIDTH = 13, ICON_HEIGHT = 13;

  private Canvas canvas;
  private int x, y;
  private Image image;
  private int frame;
  private boolean running;
  private Thread thread;

  /* Constructor - load graphics. */
  public AnimationSprite(Canvas canvas, int x, int y) {
    this.canvas = canvas;
    this.x = x;
    this.y = y;

    try {
	image = Image.createImage("/hg.png");
    }
    catch(IOException e) {}
  }

  /* Run - draw the animation frames.
  * Animates the 14 frames at an abitrary speed of 0.2 seconds
  * per animation frame. Repaints the area occupied by the
  * animation sprite. Then sleeps and changes to the next
  * animation frame.
  */
  public void run() {
    while (running && thread == Thread.currentThread()) {
	canvas.repaint(x, y, ICON_WIDTH, ICON_HEIGHT);
	try {
	  Thread.sleep(200);
	} catch (InterruptedException e) {}
	// Wraps after frame 13, giving 14 frames or 2.8 seconds per cycle.
	if (++frame > 13) {
	    frame = 0;
	}
    }
  }

  /* start - begin the animation.
  * Start the animation, signal the thread it should run.
  */
  public void start() {
    // A call while already running starts no second thread.
    if (! running) {
	running = true;
	frame = 0;
	thread = new Thread(this);
	thread.start();
    }
  }

  /* stop - stop the animation.
   * Signal the animation thread to stop, erase the sprite.
   */
  public void stop() {
    running = false;
    canvas.repaint(x, y, ICON_WIDTH, ICON_HEIGHT);
  }

  /* draw - draw the current animation frame.
   * Called from the canvas on which the sprite should be rendered.
   */
  public void draw(Graphics g) {
    if (running) {
	// Frames 0 to 10 are 6 pixels apart and shown through a 7-pixel clip, so frame 2 shows strip
	// columns 12 to 18; frames 11 to 13 are full 13-pixel frames starting at column 66, e.g. frame
	// 12 shows columns 78 to 90.
	if (frame < 11) {
	  g.setClip(x + 3, y, 7, ICON_HEIGHT);
	  g.drawImage(image, (x + 3) - (frame * 6), y,
		      Graphics.LEFT | Graphics.TOP);
	}
	else {
	  g.setClip(x, y, ICON_WIDTH, ICON_HEIGHT);
	  g.drawImage(image, (x - 66) - ((frame - 11) * 12), y,
		      Graphics.LEFT | Graphics.TOP);
	}
    }
  }
}
