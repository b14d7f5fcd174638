/*
 * Builds a sprite looping through the frames of the strip in puteriImage, each as wide as the
 * strip divided by frames, with the height passed in; loadPuteriImage must run first.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The princess at the goal, shown in the ending
 */

public final class PuteriSprite
   extends HeroSprite
{
   public static Image puteriImage;

   public PuteriSprite(int x, int y, int areaWidth, int areaHeight,
      int frames, int frameHeight)
   {
      super(x, y, areaWidth, areaHeight, puteriImage.getWidth() / frames, frameHeight);
      image = puteriImage;
      cycleFrames = frames;
   }

   public static void loadPuteriImage()
      throws IOException
   {
      puteriImage = Image.createImage("/Puteri.png");
   }
}
