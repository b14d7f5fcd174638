/*
 * Chooses Exit from the menu, checks screen 0 is shown, then waits until the emulator's current
 * MIDlet is no longer this one.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
   @Test
   public void exitShowsTheClosingScreenThenTheMidletEnds() throws Exception
   {
      MainMidlet midlet = Phone.start();
      Phone.choose("Exit");
      assertEquals(0, midlet.screenCanvas.screen);

      Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
   }
}
