/*
 * Draws strings onto the shared PuzzleCanvas.screenGraphics using three glyph-sheet images, one
 * per font size (type 1 small, 2 medium, 3 large). drawText first adds up the per-character
 * advances from charWidth so it can place the string for left, centred or right alignment. For
 * each character it then gets a cell number from charIndex. It draws the whole sheet shifted so
 * that only that cell falls inside a one-cell clip rectangle, and it resets the clip to the full
 * PuzzleCanvas size when it finishes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Contains the 3 fonts used in the game and a drawText method
 * to display text
 */

public final class BitmapFont
{
   /* The bitmap fonts */
   static public Image smallFont;
   static public Image mediumFont;
   static public Image largeFont;
   
   /* The character cell sizes for each font */
   static public int smallCharWidth = 7;
   /**
    * Each width and height pair sets two things: the clip rectangle for one glyph and the pitch of
    * the sheet's grid, which drawText reads as ten cells per row.
    */
   static public int smallCharHeight = 7;
   
   static public int mediumCharWidth = 7;
   static public int mediumCharHeight = 9;

   static public int largeCharWidth = 9;
   static public int largeCharHeight = 10;

   /**
    * Runs once, when the class is first used. A load failure is swallowed, so the matching image
    * field stays null.
    */
   static
   {
      // load fonts
      try
      {
         smallFont = Image.createImage("/Chars/SmallChars.png");
         mediumFont = Image.createImage("/Chars/MediumChars.png");
         largeFont = Image.createImage("/Chars/LargeChars.png");
      }

      catch(Exception e)
      {
      }
   }

   /* Used to obtain the width of the character */
   static private int charWidth(char c, int type)
   {
      // Stays 0 for any type other than 1, 2 or 3, so such text takes no width.
      int width = 0;

      // size = small
      if(type == 1)
      {
         // Narrow punctuation gets 3 or 4 pixels and a few slim glyphs get 5. A listed set of
         // rounder letters and digits gets 6, and everything else, including unsupported
         // characters, gets the full cell width of 7.
         switch(c)
         {
         case ':':
         case '.':
         case '!':
            width = 3;
            break;
         case ',':
         case ')':
         case '(':
         case '-':
         case '\'':
            width = 4;
            break;
         case 'i':
         case 'I':
         case '*':
         case '1':
         case ' ':
            width = 5;
            break;
         case 'A':
         case 'a':
         case 'B':
         case 'b':
         case 'C':
         case 'c':
         case 'J':
         case 'j':
         case 'L':
         case 'l':
         case 'O':
         case 'o':
         case 'P':
         case 'p':
         case 'R':
         case 'r':
         case 'S':
         case 's':
         case 'X':
         case 'x':
         case '5':
         case '0':
            width = 6;
            break;
         default:
            width = 7;
            break;
         }
      }

      // size = medium
      else if(type == 2)
      {
         // The medium font differs from small only in that '1' and space fall through to the
         // default of 7.
         switch(c)
         {
         case ':':
         case '.':
         case '!':
            width = 3;
            break;
         case ',':
         case ')':
         case '(':
         case '-':
         case '\'':
            width = 4;
            break;
         case 'i':
         case 'I':
         case '*':
            width = 5;
            break;
         case 'A':
         case 'a':
         case 'B':
         case 'b':
         case 'C':
         case 'c':
         case 'J':
         case 'j':
         case 'L':
         case 'l':
         case 'O':
         case 'o':
         case 'P':
         case 'p':
         case 'R':
         case 'r':
         case 'S':
         case 's':
         case 'X':
         case 'x':
         case '5':
         case '0':
            width = 6;
            break;
         default:
            width = 7;
            break;
         }
      }

      // size == large
      else if(type == 3)
      {
         // The large font has its own grouping, up to its 9-pixel cell width. It is the only size
         // that narrows '/', '?', '&' and '#'.
         switch(c)
         {
         case '!':
         case '.': 
         case ':': 
         case ',':
            width = 3; 
            break;
         case '-': 
         case '(': 
         case ')': 
         case '/': 
         case '\'':
            width = 4; 
            break;
         case 'i': 
         case 'I': 
         case '*':
            width = 5; 
            break;
         case 'j': 
         case 'J': 
         case '1': 
         case '?':
            width = 6; 
            break;
         case 't': 
         case 'T': 
         case 'f': 
         case 'F': 
         case '3': 
         case '8': 
         case '0': 
         case '&':
         case '#':
            width = 7; 
            break;
         case 'b': 
         case 'B': 
         case 'o': 
         case 'O': 
         case 'p': 
         case 'P': 
         case 'z': 
         case 'Z': 
         case 's': 
         case 'S': 
         case 'e': 
         case 'E': 
         case '2': 
         case '4': 
         case '5': 
         case '6': 
         case '7': 
         case '9':
            width = 8; 
            break;
         default:
            width = 9; 
            break;
         } 
      }

      return width;
   }

   /* Returns the index of the character in the image */
   static private int charIndex(char c) 
   {
      // Returns a cell from 0 to 50. Upper and lower case share a cell, as do quote and
      // apostrophe. For example, 'M' gives 12 and '3' gives 3 - 1 + 26 = 28.
      int returnvalue = 0;

      if (c>='A' && c<='Z')
         // English uppercase letters
         returnvalue = c - 'A';
      else if (c>='a' && c<='z')
         // English lowercase letters
         returnvalue = c - 'a';
      else if (c>='1' && c<='9')
         // numbers 1-9
         returnvalue = c - '1' + 26;
      else if (c=='0')
         // number 0
         returnvalue = 35;
      else if (c==':')
         // colon
         returnvalue = 36;
      else if (c=='-')
         // hyphen
         returnvalue = 37;
      else if (c=='(')
         // left bracket
         returnvalue = 38;
      else if (c==')')
         // right bracket
         returnvalue = 39;
      else if (c=='.')
         // point
         returnvalue = 40;
      else if (c=='/')
         // slash
         returnvalue = 41;
      else if (c=='&')
         // ampersand
         returnvalue = 42;
      else if (c=='"' || c=='\'')
         // quote or apostrophe
         returnvalue = 43;
      else if (c=='@')
         // at
         returnvalue = 44;
      else if (c=='!')
         // exclamation mark
         returnvalue = 45;
      else if (c==',')
         // comma
         returnvalue = 46;
      else if (c=='?')
         // question mark
         returnvalue = 47;
      else if (c=='*')
         // asterisk
         returnvalue = 48;
      else if (c=='#')
         // pound symbol
         returnvalue = 49;
      else
         // unsupported character
         // will be rendered as a blank character
         returnvalue = 50;
      return returnvalue;
   }

   /* Draws out the string */
   static public void drawText(String text, int x, int y, int type, int alignment) 
   {
      int c;
      int xc, newX;
      int width;

      // xc starts at x and gathers the total advance, so xc - x is the string width.
      xc = x;

      // adjust if alignment = right
      if(alignment == 2)
      {
         // For right alignment the right edge moves one pixel left of x.
         x--;
         xc--;
      }

      for(int i = 0; i < text.length(); i++)
         xc += charWidth(text.charAt(i), type);

      // scale x for alignment type
      xc = (alignment == 0) ? x : (alignment == 1) ? x - (xc - x) / 2 : x - (xc - x);
      // Alignment 0 starts at x, 1 subtracts half the width (integer division), and any other
      // value subtracts the whole width. Example: small "Next" is 7+7+6+7 = 27 wide, so
      // right-aligned at 173 it starts at 172 - 27 = 145, and centred at 88 it starts at 88 - 13 =
      // 75.
      newX = xc;

      for(int i = 0; i < text.length(); i++)
      {
         c = charIndex(text.charAt(i));
         width = charWidth(text.charAt(i), type);

         // Cell 50 is not drawn, but the pen still advances below, so an unsupported character
         // leaves a blank of its charWidth.
         if(c != 50)
         {
            // set clip to only draw the character's area
            if(type == 1)
            {
               // The sheet is shifted left by column c mod 10 and up by row c / 10, each times the
               // cell size. Example: small 'M' (12) is column 2, row 1, so the sheet is drawn at
               // newX - 14, y - 7.
               PuzzleCanvas.screenGraphics.setClip(newX, y, smallCharWidth, smallCharHeight);
               PuzzleCanvas.screenGraphics.drawImage(smallFont, newX - (c - c / 10 * 10) * 
                  smallCharWidth, y - (c / 10) * smallCharHeight, 
                  Graphics.LEFT | Graphics.TOP);
            }
            else if(type == 2)
            {
               PuzzleCanvas.screenGraphics.setClip(newX, y, mediumCharWidth, mediumCharHeight);
               PuzzleCanvas.screenGraphics.drawImage(mediumFont, newX - (c - c / 10 * 10) * 
                  mediumCharWidth, y - (c / 10) * mediumCharHeight,
                  Graphics.LEFT | Graphics.TOP);
            }
            else
            {
               // Any type other than 1 or 2 draws from the large sheet.
               PuzzleCanvas.screenGraphics.setClip(newX, y, largeCharWidth, largeCharHeight);
               PuzzleCanvas.screenGraphics.drawImage(largeFont, newX - (c - c / 10 * 10) * 
                  largeCharWidth, y - (c / 10) * largeCharHeight, 
                  Graphics.LEFT | Graphics.TOP);
            }
         }

         // The pen advances by the character's width, not the cell width, which gives proportional
         // spacing.
         newX += width;
      }

      // Restores a full-canvas clip so later drawing is not confined to the last glyph cell.
      PuzzleCanvas.screenGraphics.setClip(0, 0, PuzzleCanvas.width, PuzzleCanvas.height);
   }
}
