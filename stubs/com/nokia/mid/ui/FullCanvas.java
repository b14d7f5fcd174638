/*
 * Stand-in for the Nokia UI API's com.nokia.mid.ui.FullCanvas, which the phone itself
 * provides and no package registry serves: a Canvas that fills the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas
   extends Canvas
{
   // the left and the right soft key
   public static final int KEY_SOFTKEY1 = -6;
   public static final int KEY_SOFTKEY2 = -7;

   protected FullCanvas()
   {
      setFullScreenMode(true);
   }
}
