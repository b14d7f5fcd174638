/*
 * Builds a sprite that loops through the frames of the strip in beezImage, each as wide as the
 * strip divided by frames; loadBeezImage must run before any constructor.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The bee that comes when the game is lost
 */

public final class BeezSprite
   extends HeroSprite
{
   public static Image beezImage;

   public BeezSprite(int x, int y, int areaWidth, int areaHeight, int frames)
   {
      super(x, y, areaWidth, areaHeight, beezImage.getWidth() / frames, beezImage.getHeight());
      image = beezImage;
      cycleFrames = frames;
   }

   public static void loadBeezImage()
      throws IOException
   {
      beezImage = Image.createImage("/Beez.png");
   }
}
