import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite cut from a strip of frames. The hero's frames: 0-2 down,
 * 3-5 up, 6-8 right, 9-11 left (the first of each standing), 12 the goal.
 * A sprite that walks carries the rules of arriving on a cell.
 */

public class HeroSprite
{
   public static Image heroImage;

   public Image image;
   public int x, y;
   public int velocityX, velocityY;
   public int frame;
   public int frameWidth, frameHeight;

   // number of frames that cycle on each update, 0 for none
   public int cycleFrames;

   public boolean killed;

   // distance walked in the current step
   private int walked;

   public HeroSprite(int x, int y, int areaWidth, int areaHeight,
      int frameWidth, int frameHeight)
   {
      image = heroImage;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      setPosition(x, y);
   }

   public static void loadHeroImage()
      throws IOException
   {
      heroImage = Image.createImage("/Hero.png");
   }

   public final void setPosition(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   public final void setVelocity(int velocityX, int velocityY)
   {
      this.velocityX = velocityX;
      this.velocityY = velocityY;
   }

   public final void kill()
   {
      killed = true;
   }

   public final void paint(Graphics g)
   {
      g.setClip(x, y, frameWidth, frameHeight);
      g.drawImage(image, x - frame * frameWidth, y, Graphics.LEFT | Graphics.TOP);
   }

   /* Called on every timer tick: a step takes one cell in two ticks */
   public final void update()
   {
      if(cycleFrames > 0)
         frame = (frame + 1) % cycleFrames;

      if(velocityX == 0 && velocityY == 0)
         return;

      x += velocityX;
      y += velocityY;
      // Only one velocity is nonzero during a step, so the absolute sum is the distance moved this
      // tick.
      walked += Math.abs(velocityX + velocityY);

      // The step ends once a whole cell is walked; until then the sprite keeps moving.
      if(walked < MainMidlet.cellSize)
      {
         // alternate the two walking frames
         frame = (frame % 3 == 1) ? frame + 1 : frame - 1;
      }
      else
      {
         walked = 0;
         setVelocity(0, 0);
         // Back to the standing frame of the direction: frame 7 becomes 6, frame 11 becomes 9.
         frame -= frame % 3;
         arrive();
      }
   }

   /* A tile loses a step, the goal completes the level */
   private void arrive()
   {
      // The 7 by 7 board is centred on the screen. With a 176 pixel width and 16 pixel cells its
      // left edge is 88 - 56 = 32, so x = 64 gives column 2. The row adds 8 to y before dividing.
      int col = (x - (MainMidlet.screenWidth / 2 - 7 * MainMidlet.cellSize / 2)) / 
         MainMidlet.cellSize;
      int row = (y + 8 - (MainMidlet.screenHeight / 2 - 7 * MainMidlet.cellSize / 2)) / 
         MainMidlet.cellSize;

      // Values 1 to 9 are tiles with steps left and lose one; 11 is the goal; any other value is
      // left as it is.
      if(PuzzleCanvas.board[row][col] > 0 && PuzzleCanvas.board[row][col] < 10)
         PuzzleCanvas.board[row][col]--;
      else if(PuzzleCanvas.board[row][col] == 11)
      {
         // Time bonus example: 45 seconds gives 15, and 60 or more gives 0. Winning adds 20 plus
         // this bonus.
         PuzzleCanvas.timeBonus = (PuzzleCanvas.bonusSeconds < 60) ? 
            60 - PuzzleCanvas.bonusSeconds : 0;
         PuzzleCanvas.score += 20 + PuzzleCanvas.timeBonus;
         PuzzleCanvas.tick = 1500;
      }
   }
}
