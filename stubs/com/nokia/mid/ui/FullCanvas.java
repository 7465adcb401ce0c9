/*
 * Stand-in for Nokia's com.nokia.mid.ui.FullCanvas, which no registry serves: a plain MIDP
 * Canvas in full-screen mode, so that MicroEmulator can run the game's canvases. The soft keys
 * and select reach keyReleased as the emulator's raw codes -6, -7 and -5. As on the handset,
 * key 5 gives the game action FIRE besides select, since the emulator maps FIRE to select alone.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/* FullCanvas - a canvas that takes the whole screen. */
public abstract class FullCanvas extends Canvas {

  /* Constructor - switch to full-screen mode. */
  protected FullCanvas() {
    setFullScreenMode(true);
  }

  /* getGameAction - key 5 fires too. */
  public int getGameAction(int keyCode) {
    if (KEY_NUM5 == keyCode) {
      return FIRE;
    }
    return super.getGameAction(keyCode);
  }
}
