/*
 * A full-screen canvas for the non-game screens, chosen by the screen field. Screen -1 is blank, 0
 * is a credits splash that closes the application, 1 shows scores, 21 and 31 show a story, and 22
 * and 32 show instructions; 4 shows only the back image and frame. setScreen starts a slide-in of
 * a paper scroll. Each paint uses up one animFrames step and requests another paint, and the
 * scrolling text is drawn only when the count reaches zero. handleKey turns the right soft key
 * into a page change, a back flag for the next paint, or a move from screen 4 to scores, and turns
 * up and down into one-page scrolls. All drawing goes through the static
 * PuzzleCanvas.screenGraphics, which BitmapFont also uses.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenCanvas 
   extends FullCanvas
   implements Runnable
{
   // The midlet this class belongs to
   public MainMidlet midlet;

   // Screen properties
   public int centerX, centerY;

   // Current screen index
   public int screen;

   // information screens
   public int scrollOffset;
   /**
    * One page scroll moves scrollOffset by visibleLines * lineSpacing = 110, so the offset is
    * always 0 or a negative multiple of 110.
    */
   public int visibleLines = 10;
   public int lineSpacing = 11;
   public String[] lines;
   /**
    * Instruction page from 1 to 3; it picks which flower icons are drawn.
    */
   public int pageIndex;

   // for slide in and out of Paper
   public int animFrames = 6;
   /**
    * True plays the scroll opening. False plays the closing, after which paint switches to opening
    * for the new page.
    */
   public boolean slideIn;
   public Image scrollImage;

   public Thread thread;

   // did the back button get pressed?
   public boolean backPressed;

   public ScreenCanvas(MainMidlet midlet)
   {
      this.midlet = midlet;

      // Set screen properties
      centerX = MainMidlet.screenWidth / 2;
      // With a 176x208 screen the centre is (88, 104), and centerY * 2 serves as the screen
      // height.
      centerY = MainMidlet.screenHeight / 2;
   }

   public final void setScreen(int newScreen)
   {
      // Each call restarts a slide-in at the first page and reloads both images. If a load fails,
      // the exception is ignored and the earlier image stays in place.
      animFrames = 6;
      slideIn = true;

      // Set the new screen
      screen = newScreen;
      scrollOffset = 0;
      loadLines();

      backPressed = false;

      try
      {
         MainMidlet.backImage = Image.createImage("/Back.png");
         scrollImage = Image.createImage("/scroll.png");
      }

      catch(Exception e)
      {
      }

      repaint();
   }

   public final void paint(Graphics graphics)
   {
      // This Graphics must be published before any BitmapFont.drawText call, since drawText draws
      // through this shared field.
      PuzzleCanvas.screenGraphics = graphics;

      // Set clip
      PuzzleCanvas.screenGraphics.setClip(0, 0, MainMidlet.screenWidth, 
         MainMidlet.screenHeight);

      // Slide in and out animation
      if(animFrames > 0)
         animFrames--;

      // Back display 
      if(MainMidlet.backImage != null && (screen != -1 && 
         screen != 0))
         PuzzleCanvas.screenGraphics.drawImage(MainMidlet.backImage,
            centerX, 
            0, 
            Graphics.HCENTER | Graphics.TOP);

      // Scroll sprite used with information 
      if((screen == 21 || screen == 22 || screen == 31 || screen == 32) && screen != -1)
      {
         // in
         if(slideIn)
         {
            // The decrement above happens before drawing, so frames run from 5 down to 0. At 5 the
            // scroll ends sit at y 75 and 133, with a 38-pixel fill from y 85. At 0 they sit at y
            // 25 and 183, with a 138-pixel fill from y 35.
            PuzzleCanvas.screenGraphics.setColor(204, 153, 102);
            PuzzleCanvas.screenGraphics.fillRect(centerX - 64, 
               25 + animFrames * 10 + 10, scrollImage.getWidth() - 22, 
               138 - animFrames * 20);

            PuzzleCanvas.screenGraphics.drawImage(scrollImage, 
               centerX, 
               25 + animFrames * 10,
               Graphics.HCENTER | Graphics.TOP);

            PuzzleCanvas.screenGraphics.drawImage(scrollImage, 
               centerX, 
               (centerY * 2) - 25 - animFrames * 10,
               Graphics.HCENTER | Graphics.BOTTOM);
         }

         // out
         else
         {
            // The same frames run in reverse through 5 - animFrames, closing back to the ends at y
            // 75 and 133.
            PuzzleCanvas.screenGraphics.setColor(204, 153, 102);
            PuzzleCanvas.screenGraphics.fillRect(centerX - 64, 
               25 + ((5 - animFrames) * 10) + 10, 
               scrollImage.getWidth() - 22, 
               138 - (5 - animFrames) * 20);

            PuzzleCanvas.screenGraphics.drawImage(scrollImage, 
               centerX, 
               25 + (5 - animFrames) * 10,
               Graphics.HCENTER | Graphics.TOP);

            PuzzleCanvas.screenGraphics.drawImage(scrollImage, 
               centerX, 
               (centerY * 2) - 25 - (5 - animFrames) * 10,
               Graphics.HCENTER | Graphics.BOTTOM);

            // When a slide-out ends, the counter is re-armed as a slide-in on the new page.
            // Because animFrames is now 6, this paint skips the text.
            if(animFrames == 0)
            {
               animFrames = 6;
               slideIn = true;
            }
         }
      }

      // back button pressed ?
      if(backPressed)
      {
         // The flag is cleared first so the repaint below does not repeat the action.
         backPressed = false;

         // After leaving, screen is -1 so any further paint of this canvas shows the grey blank
         // fill.
         if(screen == 1)
         {
            // back to main menu
            screen = -1;
            repaint();
            midlet.menuCanvas.loadLogo();
            midlet.display.setCurrent(midlet.menuCanvas);
            midlet.menuCanvas.serviceRepaints();
         }

         else if(screen == 22 || screen == 32)
         {
            // back to game
            if(screen == 22)
            {
               // Instruction screen 22 starts level 0 and 32 starts level 1. The puzzle canvas is
               // painted before it is shown. On any other screen, back only skips the screen
               // content for this paint.
               screen = -1;
               midlet.puzzleCanvas.startLevel(0);
            }
            else
            {
               screen = -1;
               midlet.puzzleCanvas.startLevel(1);
            }

            repaint();
            midlet.puzzleCanvas.repaint();
            midlet.puzzleCanvas.serviceRepaints();
            midlet.display.setCurrent(midlet.puzzleCanvas);
         }
      }

      // paint screen styles
      else
      {
         // blank
         if(screen == -1)
         {
            PuzzleCanvas.screenGraphics.setColor(192, 192, 192);
            PuzzleCanvas.screenGraphics.fillRect(0, 0, centerX * 2, 
               centerY * 2);
         }
         // Splash 
         else if(screen == 0)
         {
            // sound off
            PuzzleCanvas.sound.onResult(0, 0);
            PuzzleCanvas.sound.onResult(1, 0);

            // one closing thread, however often the screen paints
            if(thread == null)
            {
               thread = new Thread(this);
               thread.start();
            }

            PuzzleCanvas.screenGraphics.setColor(255, 255, 255);
            PuzzleCanvas.screenGraphics.fillRect(0, 0, centerX * 2, 
               centerY * 2);

            BitmapFont.drawText("Developed by:", centerX, 
               centerY - 20 - 5, 2, 1);
            BitmapFont.drawText("Lantern Games", centerX, 
               centerY - 4 - 5, 3, 1);
            BitmapFont.drawText("www.lanterngames.example", centerX, 
               centerY + 12 - 5, 3, 1);
         }

         // story introduction
         else if(screen == 21 || screen == 31)
         {
            if(animFrames == 0)
            {
               // The first index shown is -scrollOffset / lineSpacing, and at most visibleLines
               // rows are drawn, stopping at the array end. Example: 22 story lines at offset -220
               // show rows 20 and 21.
               int end;

               // draw intro text
               end = -scrollOffset / lineSpacing + visibleLines;

               if(end > lines.length)
                  end = lines.length;

               // draw the lines of introduction
               for(int i = -scrollOffset / lineSpacing; i < end; i++)
               {
                  // A line after an empty string is a heading, drawn in the medium font 9 pixels
                  // above the small-font row position. Rows sit at y = 51 + 11 * i + scrollOffset,
                  // so each page starts at y 51.
                  if(i != 0 && lines[i - 1].equals(""))
                     BitmapFont.drawText(lines[i], centerX - 1, 
                        43 + lineSpacing * i +
                        scrollOffset - 1, 2, 1);
                  else
                     BitmapFont.drawText(lines[i], centerX - 1, 
                        51 + lineSpacing * i +
                        scrollOffset, 1, 1);
               }

               // Up arrow
               if(scrollOffset < 0)
               {
                  // The 7x7 clip at y 28 shows the arrow sheet's cell that starts 14 pixels in;
                  // the down arrow uses the cell 21 pixels in.
                  PuzzleCanvas.screenGraphics.setClip(MainMidlet.screenWidth / 2 - 4, 
                     28, 7, 7);

                  PuzzleCanvas.screenGraphics.drawImage(MainMidlet.arrowImage, 
                     MainMidlet.screenWidth / 2 - 4 - 14, 
                     28,
                     Graphics.LEFT | Graphics.TOP);
               }

               // Down arrow
               if(visibleLines - 1 - scrollOffset / lineSpacing < 
                  lines.length - 1)
               {
                  // Shown while the last visible index is before the last line. With 22 lines it
                  // is 9 and then 19, both under 21; at -220 it is 29, so the arrow hides.
                  PuzzleCanvas.screenGraphics.setClip(MainMidlet.screenWidth / 2 - 4, 
                     MainMidlet.screenHeight - 41 + 2, 7, 7);

                  PuzzleCanvas.screenGraphics.drawImage(MainMidlet.arrowImage, 
                     MainMidlet.screenWidth / 2 - 4 - 21, 
                     MainMidlet.screenHeight - 41 + 2,
                     Graphics.LEFT | Graphics.TOP);
               }
            }

            // The label for KEY_SOFTKEY2 is drawn even during the animation.
            BitmapFont.drawText("Next", MainMidlet.screenWidth - 3, 
               MainMidlet.screenHeight - 10, 1, 2);
         }

         // game instructions
         else if(screen == 22 || screen == 32)
         {
            if(animFrames == 0)
            {
               // Each clip shows one 22-pixel cell of flowersImage, at offsets 22, 66, 110 or 154.
               // On page 2 the "0 Step" to "2 Step" rows land at y 95, 117 and 139, inside icons
               // at 85, 106 and 129. On page 3, "3 Step" lands at y 51, inside the icon at 42.
               if(pageIndex == 2)
               {
                  PuzzleCanvas.screenGraphics.setClip(centerX - 45, 
                     85, 22, 22);
                  PuzzleCanvas.screenGraphics.drawImage(PuzzleCanvas.flowersImage, centerX - 45 - 22, 
                     85, 
                     Graphics.LEFT | Graphics.TOP);

                  PuzzleCanvas.screenGraphics.setClip(centerX - 45, 
                     106, 22, 22);
                  PuzzleCanvas.screenGraphics.drawImage(PuzzleCanvas.flowersImage, centerX - 45 - 44 - 22, 
                     106, 
                     Graphics.LEFT | Graphics.TOP);

                  PuzzleCanvas.screenGraphics.setClip(centerX - 45, 
                     129, 22, 22);
                  PuzzleCanvas.screenGraphics.drawImage(PuzzleCanvas.flowersImage, centerX - 45 - 88 - 22, 
                     129, 
                     Graphics.LEFT | Graphics.TOP);
               }
               else if(pageIndex == 3)
               {
                  PuzzleCanvas.screenGraphics.setClip(centerX - 45, 
                     42, 22, 22);
                  PuzzleCanvas.screenGraphics.drawImage(PuzzleCanvas.flowersImage, 
                     centerX - 45 - 154, 
                     42,
                     Graphics.LEFT | Graphics.TOP);
               }

               int end;

               // Paging and arrows work the same way as on the story screen.
               end = -scrollOffset / lineSpacing + visibleLines;

               if(end > lines.length)
                  end = lines.length;

               // draw the lines of the instructions
               for(int i = -scrollOffset / lineSpacing; i < end; i++)
               {
                  if(i != 0 && lines[i - 1].equals(""))
                     BitmapFont.drawText(lines[i], centerX - 1,
                        43 + lineSpacing * i + 
                        scrollOffset - 1, 2, 1);
                  else
                     BitmapFont.drawText(lines[i], centerX - 1,
                        51 + lineSpacing * i +
                        scrollOffset, 1, 1);
               }

               // Up arrow
               if(scrollOffset < 0)
               {
                  PuzzleCanvas.screenGraphics.setClip(centerX - 4, 
                     28, 7, 7);

                  PuzzleCanvas.screenGraphics.drawImage(MainMidlet.arrowImage, 
                     centerX - 4 - 14,
                     28,
                     Graphics.LEFT | Graphics.TOP);
               }

               // Down arrow
               if(visibleLines - 1 - scrollOffset / lineSpacing < 
                  lines.length - 1)
               {
                  PuzzleCanvas.screenGraphics.setClip(centerX - 4,
                     centerY * 2 - 41 + 2, 7, 7);

                  PuzzleCanvas.screenGraphics.drawImage(MainMidlet.arrowImage,
                     centerX - 4 - 21,
                     centerY * 2 - 41 + 2, 
                     Graphics.LEFT | Graphics.TOP);
               }
            }

            BitmapFont.drawText("Next", MainMidlet.screenWidth - 3, 
               MainMidlet.screenHeight - 10, 1, 2);
         }

         // Scores
         else if(screen == 1)
         {
            BitmapFont.drawText("Your Scores", centerX, 
               30, 3, 1);

            BitmapFont.drawText("Top Score", centerX, 
               57, 2, 1);
            // highScores index 0 holds the top score and index 1 the last score.
            BitmapFont.drawText("" + midlet.playerData.highScores[0], 
               centerX, 
               72, 
               2, 1);

            BitmapFont.drawText("Last Score", centerX, 
               87, 2, 1);
            BitmapFont.drawText("" + midlet.playerData.highScores[1], 
               centerX, 
               102, 
               2, 1);

            BitmapFont.drawText("Back", centerX * 2 - 3, 
               centerY * 2 - 10, 1, 2);

            PuzzleCanvas.screenGraphics.setClip(0,0, 
               getWidth(), getHeight());
         }
      }

      // border
      PuzzleCanvas.screenGraphics.setClip(0, 0, MainMidlet.screenWidth, 
         MainMidlet.screenHeight);
      // A one-pixel black frame is drawn on every screen after the full clip is restored.
      PuzzleCanvas.screenGraphics.setColor(0, 0, 0);
      PuzzleCanvas.screenGraphics.drawRect(0, 0, MainMidlet.screenWidth - 
         1, 
         MainMidlet.screenHeight - 1);

      // Keeps the paint chain going until animFrames reaches 0.
      if(animFrames > 0)
         repaint();

      System.gc();
   }

   /* Possible user keys pressed */
   public final void keyPressed(int key)
   {
      handleKey(key);
   }

   /* Handles the keys pressed */
   private void handleKey(int key)
   {
      // Scrolling uses the game action, while the soft key is checked by its raw key code.
      int keyState = getGameAction(key);

      if(key == FullCanvas.KEY_SOFTKEY2)
      {
         if(screen == 21 || screen == 31)
         {
            // Story screens move to the matching instruction screen at page 1 with a slide-out.
            // The lines are reloaded right away, so the closing animation already runs over the
            // new screen.
            animFrames = 6;
            slideIn = false;
            pageIndex = 1;
            scrollOffset = 0;

            if(screen == 21)
            {
               screen = 22;
               loadLines();
            }
            else if(screen == 31)
            {
               screen = 32;
               loadLines();
            }
         }
         else
         {
            // Screen 4 clears the static PuzzleCanvas.thread reference and shows scores. Elsewhere
            // the back flag is left for paint to handle.
            if(screen == 4)
            {
               PuzzleCanvas.thread = null;
               screen = 1;
            }
            else
               backPressed = true;
         }
      }
      else if(screen != 1)
      {
         // The scores screen ignores every key except the soft key.
         if(screen == 21 || screen == 31 || screen == 22 || 
            screen == 32)
         {
            switch(keyState)
            {
            case Canvas.UP:
               if(scrollOffset < 0)
               {
                  // Up moves back one page, and pageIndex never drops below 1.
                  scrollOffset += visibleLines * lineSpacing;

                  if(pageIndex > 1)
                     pageIndex--;
               }
               break;
            case Canvas.DOWN:
               // Down is allowed while a line exists after the current page. For 26 instruction
               // lines the test values are 10 and 20, both under 26; then 30 stops it, so
               // pageIndex reaches 3.
               if(visibleLines - scrollOffset / 
                  lineSpacing < lines.length)
               {
                  scrollOffset -= visibleLines * lineSpacing;

                  if(pageIndex < 3)
                     pageIndex++;
               }
               break;
            }
         }
      }

      // The synchronous paint handles any back flag before this method returns.
      repaint();
      serviceRepaints();
   }

   public final void run()
   {
      try
      {
         // Runs on the thread the splash screen starts. An interrupted sleep is ignored, and
         // shutdown follows at once.
         Thread.currentThread().sleep(2000);
      }

      catch(Exception e)
      {
      }

      // Close the application after 2 seconds
      midlet.destroyApp(false);
      midlet.notifyDestroyed();
   }

   private void loadLines()
   {
      if(screen == 21 || screen == 31)
      {
         lines = new String[]
         {
            "",
            "Introduction",
            "Legend has it",
            "of the Balinese",
            "Princess of Mount",
            "Ophir. After",
            "capturing the",
            "eye of High",
            "King, her hand",
            "is sought out in",
            "marriage. Dewa",
            "Wayan has been",
            "sent out as an",
            "emissary to",
            "pledge the",
            "King's love",
            "for her but",
            "consequently",
            "finds himself",
            "lost in the",
            "mists of Mount",
            "Ophir."
         };
      }

      else if(screen == 22 || screen == 32)
      {
         // Single-space lines keep a gap row without making the next line a heading. The leading
         // spaces on the step lines leave room for the flower icons.
         lines = new String[]
         {
            "",
            "Instruction",
            "Guide Dewa Wayan",
            "through the mists",
            "by finding a way",
            "out of a series",
            "of mazes. Watch",
            "his steps though",
            "as each tile can",
            "only be stepped",
            "on a certain",
            "number of times",
            "before it cracks.",
            " ",
            "      0 Step",
            " ",
            "      1 Step",
            " ",
            "      2 Step",
            " ",
            "      3 Step",
            " ",
            "Keypad 2 - Up   ",
            " Keypad 4 - Left ",
            " Keypad 6 - Right",
            " Keypad 8 - Down "
         };
      }
   }
}
