/*
 * Builds the menu canvas, the login commands, one shared timer and the player's save data. The
 * timer fires every 83 ms and is gated by paused. In state 1 it repaints the menu canvas on every
 * frameInterval-th tick. configureTimer is where those settings change. commandAction reads the
 * login form and starts the puzzle canvas thread, and destroyApp cancels both timers.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMidlet 
   extends MIDlet
   implements CommandListener
{
   public Display display;

   // canvases
   public PuzzleCanvas puzzleCanvas;
   public ScreenCanvas screenCanvas;
   public MenuCanvas menuCanvas;

   // Company logo
   public Image logoImage;

   // canvas state
   public boolean paused = true;

   /**
    * Only state 1 (menu) causes repaints; in any other state the ticks just count.
    */
   public int state = 0;

   // game data
   public SaveData playerData;

   // pre-defined screen width and height
   public static int screenWidth = 176;
   public static int screenHeight = 208;

   // timer ticks between repaints and the running tick counter
   public static int frameInterval;
   /**
    * Counts timer ticks from 0 to 999, then wraps to 0.
    */
   public static int frameCounter;

   // used for menu listing
   public static Image arrowImage;
   public static int cellSize = 22;

   // used in info screens
   public static Image menuEndImage;
   public static Image backImage;

   // The game loop timer
   public static Timer timer;

   // used to enter username and password
   public TextField userField;
   public TextField passwordField;
   public Command loginCommand;
   public Command cancelCommand;
   
   /**
    * Any exception while cancelling is ignored, so System.gc still runs.
    */
   public void destroyApp(boolean unconditional) 
   {
      try
      {
         puzzleCanvas.timer.cancel();
         MainMidlet.timer.cancel();
      }

      catch(Exception e)
      {
      }

      System.gc();
   }

   public void pauseApp() 
   {
   }

   public void commandAction(Command c, Displayable d)
   {
      if(c == cancelCommand)
      {
         display.setCurrent(screenCanvas);
      }
      else if(c == loginCommand)
      {
         playerData.userName = userField.getString();

         // The password is read only for a two-field form; otherwise the stored password is left
         // as it was.
         if(PuzzleCanvas.loginFields == 2)
            playerData.password = passwordField.getString();

         PuzzleCanvas.thread = null;
         // A new Thread is needed for each login because a Java Thread cannot be started twice.
         PuzzleCanvas.thread = new Thread(puzzleCanvas);
         PuzzleCanvas.thread.start();

         // set screen style
         screenCanvas.setScreen(4);

         display.setCurrent(screenCanvas);
      }
   }

   public MainMidlet()
   {
      // Setup the display first
      display = Display.getDisplay(this);

      // load the menu canvas
      menuCanvas = new MenuCanvas(this);

      try
      {
         // try to load logo
         logoImage = Image.createImage("/CompanyLogo.png");
      }

      catch(IOException e)
      {
         System.out.println("logo image not found\n" + e);
      }

      loginCommand = new Command("Login", Command.HELP, 1);
      cancelCommand = new Command("Cancel", Command.BACK, 1);

      timer = new Timer();
      // A period of 83 ms gives about 12 ticks a second, so with frameInterval 2 the menu repaints
      // roughly every 166 ms.
      timer.schedule(new TimerTask()
      {
         public final void run()
         {
            // dont process timer thread if it is paused 
            if(paused)
               return;

            frameCounter++;
            if(frameCounter == 1000)
               frameCounter = 0;

            switch(state)
            {
            case 1:
               // menu
               if(frameCounter % frameInterval == 0)
               {
                  menuCanvas.repaint();
                  // serviceRepaints makes the paint finish within this tick.
                  menuCanvas.serviceRepaints();
               }
               break;
            }
         }
      }, 0, 83);

      String gId = "";
      String uId = null;

      // If either property read or the SaveData constructor throws, the fallback uses whatever gId
      // was read and an empty uId.
      try
      {
         gId = getAppProperty("gid");
         uId = getAppProperty("uid");

         playerData = new SaveData(gId, uId);
      }

      catch(Exception e)
      {
         playerData = new SaveData(gId, "");
      }
   }

   public void startApp() 
      throws MIDletStateChangeException 
   {
      // The menu canvas runs on its own thread, started before the canvas is shown.
      menuCanvas.thread = new Thread(menuCanvas);
      menuCanvas.thread.start();

      display.setCurrent(menuCanvas);
   }

   /**
    * frameRate must be non-zero whenever timerState is 1, because each tick takes frameCounter
    * modulo it. Resetting the counter puts the first repaint frameRate ticks after this call.
    */
   public final void configureTimer(boolean pausedFlag, 
      int timerState, int frameRate)
   {
      paused = pausedFlag;
      state = timerState;
      frameCounter = 0;

      frameInterval = frameRate;
   }

}
