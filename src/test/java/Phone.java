import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator, once per test JVM, and drives it with keys
 */

public final class Phone
{
   public static MainMidlet midlet;

   // what the start showed: the logo first, then this menu
   public static boolean startedOnLogo;
   public static String[] firstMenu;

   public static MainMidlet start() throws Exception
   {
      // The emulator runs one MIDlet, so it is started only once per JVM and then shared.
      if(midlet == null)
      {
         // With an in-memory record store, each JVM starts with no saved game.
         Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "MainMidlet"});
         midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();

         waitFor("the logo", () -> midlet.display.getCurrent() == midlet.menuCanvas);
         // Read as soon as the menu canvas shows: items is still null while the logo is up.
         startedOnLogo = midlet.menuCanvas.items == null;
         waitFor("the main menu", () -> midlet.menuCanvas.items != null);
         firstMenu = midlet.menuCanvas.items;
      }

      return midlet;
   }

   public static void waitFor(String what, BooleanSupplier condition) throws Exception
   {
      // Polls every 20 ms and fails the test after 20 seconds.
      for(long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20))
      {
         if(System.currentTimeMillis() > end)
            fail("timed out waiting for " + what);
      }
   }

   /* The main menu, as the program shows it */
   public static void menu()
   {
      // loadLogo is what sets items; choose depends on it.
      midlet.menuCanvas.loadLogo();
      midlet.display.setCurrent(midlet.menuCanvas);
   }

   /* Moves to the item with this label and selects it */
   public static void choose(String label)
   {
      // The label must be in the menu shown, or this never returns.
      while(!midlet.menuCanvas.items[midlet.menuCanvas.menuIndex].equals(label))
         midlet.menuCanvas.keyPressed('6');

      midlet.menuCanvas.keyPressed('5');
   }

   /* A level started the way ScreenCanvas starts it, played once its title is gone */
   public static void startLevel(int mode) throws Exception
   {
      boolean[] started = new boolean[1];

      // on the display's thread, after what is queued there
      midlet.display.callSerially(() -> started[0] = true);
      waitFor("the display", () -> started[0]);
      started[0] = false;

      midlet.display.callSerially(() -> 
      {
         midlet.puzzleCanvas.startLevel(mode);

         // showing the shown screen again would hide, and so pause, the level
         if(midlet.display.getCurrent() != midlet.puzzleCanvas)
            midlet.display.setCurrent(midlet.puzzleCanvas);

         started[0] = true;
      });
      waitFor("the level's title to go", () -> started[0] && PuzzleCanvas.tick > 24);
   }

   /* Keypad steps, each waited for until the hero stands */
   public static void play(String keys) throws Exception
   {
      for(int i = 0; i < keys.length(); i++)
      {
         midlet.puzzleCanvas.keyPressed(keys.charAt(i));
         // A refused step never gets a velocity, so the wait for it returns at once.
         waitFor("the step", () -> PuzzleCanvas.heroSprite.velocityX == 0 && 
            PuzzleCanvas.heroSprite.velocityY == 0);
      }
   }
}
