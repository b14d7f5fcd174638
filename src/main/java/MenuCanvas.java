/*
 * Shows a white screen with the logo while run builds the puzzle and screen canvases and loads the
 * menu images, then shows a menu one item at a time. The array picked by loadLogo decides whether
 * Continue is offered; keys move menuIndex round that array with wrap-around, and select maps the
 * choice onto continueItems positions to pick a screen. paint shares its Graphics through
 * PuzzleCanvas.screenGraphics, then draws the chosen item with PuzzleCanvas.drawMenu.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The company logo, shown while the game loads, and the main menu
 */

public final class MenuCanvas
   extends FullCanvas
   implements Runnable
{
   // The midlet this class belongs to
   public MainMidlet midlet;

   public Thread thread;

   // the menus: without and with a saved game in progress
   public String[] mainItems = {"New Game", "Scores", "Sound Off", 
      "Login", "Exit"};
   /**
    * Same as mainItems with Continue in front, so the sound label sits at index 3 here and at 2
    * there; select relies on this shift of one.
    */
   public String[] continueItems = {"Continue", "New Game", "Scores", 
      "Sound Off", "Login", "Exit"};

   // the menu shown, null while the logo shows
   public String[] items;
   /**
    * Reset to 0 whenever loadLogo picks a menu, and kept from 0 to items.length - 1 by keyPressed.
    */
   public int menuIndex;

   // timer ticks between repaints of the menu
   public int frameRate = 6;

   public MenuCanvas(MainMidlet midlet)
   {
      this.midlet = midlet;
   }

   /* Shows the logo while the game's screens and images load */
   public void run()
   {
      // On the first run items is still null, so this paints the logo while the loading below goes
      // on.
      repaint();

      midlet.puzzleCanvas = new PuzzleCanvas(midlet);
      midlet.puzzleCanvas.loadResources();
      midlet.screenCanvas = new ScreenCanvas(midlet);

      try
      {
         MainMidlet.arrowImage = Image.createImage("/Arrows.png");
         MainMidlet.menuEndImage = Image.createImage("/MenuEnd.png");

         // Keeps the logo up two seconds more; if either image fails to load, the sleep is skipped
         // and the menu follows at once.
         Thread.sleep(2000);
      }

      catch(Exception e)
      {
         System.out.println("menu images not found\n" + e);
      }

      // Called after the catch, so the menu appears even when loading failed.
      loadLogo();
   }

   /* Readies the main menu */
   public void loadLogo()
   {
      try
      {
         MainMidlet.backImage = Image.createImage("/Back.png");
      }

      catch(IOException e)
      {
      }

      // A saved game counts as in progress only while it has lives: lives 0 gives the five
      // mainItems, lives 5 the six continueItems.
      items = (midlet.playerData.lives > 0) ? continueItems : mainItems;
      menuIndex = 0;

      midlet.configureTimer(false, 1, frameRate);
      repaint();
   }

   public void paint(Graphics graphics)
   {
      // drawMenu below is passed no Graphics, so this canvas's Graphics is shared through a static
      // field before it is called.
      PuzzleCanvas.screenGraphics = graphics;

      // Clears any narrower clip so the whole screen can be drawn.
      graphics.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);

      if(items == null)
      {
         graphics.setColor(255, 255, 255);
         graphics.fillRect(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);

         if(midlet.logoImage != null)
            graphics.drawImage(midlet.logoImage, MainMidlet.screenWidth / 2, 
               MainMidlet.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
      else
      {
         graphics.drawImage(MainMidlet.backImage, MainMidlet.screenWidth / 2, 
            0, Graphics.HCENTER | Graphics.TOP);

         PuzzleCanvas.drawMenu(items[menuIndex]);
      }
   }

   public void keyPressed(int key)
   {
      int keyState = getGameAction(key);

      // Keys do nothing while the logo shows.
      if(items == null)
         return;

      // Adding items.length before the modulo keeps the index from going negative: at 0 with 5
      // items, (0 + 5 - 1) % 5 gives 4, the last item.
      if(keyState == LEFT || keyState == UP || key == KEY_NUM4 || 
         key == KEY_NUM2)
         menuIndex = (menuIndex + items.length - 1) % items.length;
      else if(keyState == RIGHT || keyState == DOWN || key == KEY_NUM6 || 
         key == KEY_NUM8)
         menuIndex = (menuIndex + 1) % items.length;
      else if(keyState == FIRE || key == KEY_NUM5)
         select();

      // Repaints after every key, also after select, so a changed sound label shows at once.
      repaint();
   }

   /* The items in the order of continueItems: 
      Continue, New Game, Scores, Sound, Login, Exit */
   private void select()
   {
      // mainItems has no Continue, so its index is moved up by one: New Game at 0 there becomes
      // item 1, as in continueItems.
      int item = (items == continueItems) ? menuIndex : menuIndex + 1;

      // The sound toggle leaves the menu shown and the timer as it was.
      if(item == 3)
      {
         midlet.puzzleCanvas.toggleSound();
         return;
      }

      // Continue leads to screen 31, New Game to 21, Scores and Login to 1, and the only item
      // left, Exit, to 0.
      if(item == 0)
         midlet.screenCanvas.setScreen(31);
      else if(item == 1)
         midlet.screenCanvas.setScreen(21);
      else if(item == 2 || item == 4)
         midlet.screenCanvas.setScreen(1);
      else
         midlet.screenCanvas.setScreen(0);

      // leaving the menu
      midlet.configureTimer(true, 0, frameRate);
      midlet.display.setCurrent(midlet.screenCanvas);

      // Login then covers the screen canvas with a form whose commands go to the midlet; a form
      // shown this way replaces the screen set just above.
      if(item == 4)
      {
         Form form = new Form("Login");

         // Starts with the saved userName, at most 16 characters.
         midlet.userField = new TextField("Name", midlet.playerData.userName, 
            16, TextField.ANY);
         form.append(midlet.userField);

         // With any other value the form holds the name field alone.
         if(PuzzleCanvas.loginFields == 2)
         {
            midlet.passwordField = new TextField("Password", "", 16, 
               TextField.PASSWORD);
            form.append(midlet.passwordField);
         }

         form.addCommand(midlet.loginCommand);
         form.addCommand(midlet.cancelCommand);
         form.setCommandListener(midlet);

         midlet.display.setCurrent(form);
      }
   }
}
