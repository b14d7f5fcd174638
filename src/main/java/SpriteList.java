import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The sprites on the screen, kept in the order they are drawn
 */

public final class SpriteList
{
   private Vector sprites = new Vector();

   // the area the sprites are drawn in
   private Point size;

   public SpriteList(Point size)
   {
      this.size = size;
   }

   /* Sprites lower on the screen are drawn later, in front */
   public void insertSorted(HeroSprite sprite)
   {
      int i = 0;

      // The <= places a sprite after others with the same bottom edge, so ties keep the order they
      // were added in.
      while(i < sprites.size() && 
         ((HeroSprite) sprites.elementAt(i)).y + 
         ((HeroSprite) sprites.elementAt(i)).frameHeight <= 
         sprite.y + sprite.frameHeight)
         i++;

      sprites.insertElementAt(sprite, i);
   }

   public void paintAll(Graphics g)
   {
      for(int i = 0; i < sprites.size(); i++)
      {
         HeroSprite sprite = (HeroSprite) sprites.elementAt(i);

         // Killed sprites stay in the list and are still updated, but are not painted.
         if(!sprite.killed)
            sprite.paint(g);
      }

      // paint narrows the clip to one frame, so the whole area is restored for later drawing.
      g.setClip(0, 0, size.x, size.y);
   }

   public void updateSprites()
   {
      for(int i = 0; i < sprites.size(); i++)
         ((HeroSprite) sprites.elementAt(i)).update();
   }
}
