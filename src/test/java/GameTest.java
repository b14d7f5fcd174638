/*
 * Drives the one MIDlet that Phone starts through its menus, screens and levels by key presses and
 * checks the state kept in MainMidlet, PuzzleCanvas and SaveData. All tests share that MIDlet and
 * its static state, so each first puts the game where it needs it with seed, Phone.menu or
 * Phone.startLevel. Key codes -6 and -7 are the left and right soft keys; the digits 6, 8, 4 and 2
 * step right, down, left and up.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game's jobs, played in the running MIDlet
 */

public class GameTest
{
   /**
    * Set once; Phone.start returns the same MIDlet on every call.
    */
   static MainMidlet midlet;

   // a way through level 1, and steps on it after which no move is left
   static final String levelOneWon = "6666844866468446686";
   /**
    * Keypad steps from the start of level 1, played through Phone.play.
    */
   static final String levelOneStuck = "666862";

   @BeforeClass
   public static void start() throws Exception
   {
      midlet = Phone.start();
   }

   /**
    * Overwrites the save, keeping its last score and clearing difficulty, player id and name; the
    * lives given decide the menu Phone.menu shows.
    */
   static void seed(int level, int lives, int score)
   {
      midlet.playerData.save(level, lives, score, midlet.playerData.highScores[1], 
         (short) 0, "", "");
   }

   @Test
   public void startShowsTheLogoThenTheMainMenu()
   {
      // Phone.start records these only the first time, so this holds in whatever order the tests
      // run.
      assertTrue(Phone.startedOnLogo);
      assertSame(midlet.menuCanvas.mainItems, Phone.firstMenu);
   }

   @Test
   public void newGameLeadsThroughTheIntroAndInstructionsToLevelOne() throws Exception
   {
      // No lives means no game in progress, so the menu has no Continue.
      seed(1, 0, 0);
      Phone.menu();
      Phone.choose("New Game");
      assertEquals(21, midlet.screenCanvas.screen);

      // The right soft key leads from screen 21 to 22 and then into the level.
      midlet.screenCanvas.keyPressed(-7);
      assertEquals(22, midlet.screenCanvas.screen);
      midlet.screenCanvas.keyPressed(-7);

      Phone.waitFor("level 1", () -> midlet.display.getCurrent() == midlet.puzzleCanvas);
      // The save held no lives, yet a new game starts with 3.
      assertEquals(1, PuzzleCanvas.level);
      assertEquals(3, PuzzleCanvas.lives);
      assertEquals(0, PuzzleCanvas.score);
   }

   @Test
   public void continueResumesTheSavedLevelLivesAndScore() throws Exception
   {
      seed(4, 5, 120);
      Phone.menu();
      // Five saved lives make the menu offer Continue.
      assertSame(midlet.menuCanvas.continueItems, midlet.menuCanvas.items);

      Phone.choose("Continue");
      assertEquals(31, midlet.screenCanvas.screen);
      midlet.screenCanvas.keyPressed(-7);
      midlet.screenCanvas.keyPressed(-7);

      Phone.waitFor("the saved level", () -> midlet.display.getCurrent() == midlet.puzzleCanvas);
      // The level, lives and score come from the seeded save.
      assertEquals(4, PuzzleCanvas.level);
      assertEquals(5, PuzzleCanvas.lives);
      assertEquals(120, PuzzleCanvas.score);
   }

   @Test
   public void soundTogglesItsLabelInAllThreeMenus() throws Exception
   {
      Phone.menu();
      // Read first, as earlier tests may have left sound either way.
      boolean enabled = PuzzleCanvas.sound.enabled;
      String label = enabled ? "Sound On" : "Sound Off";

      // Chosen by index, since the label changes with each toggle.
      Phone.choose(midlet.menuCanvas.mainItems[2]);
      assertEquals(!enabled, PuzzleCanvas.sound.enabled);
      // The label names what the next press does: with sound turned off it reads Sound On, in all
      // three menus.
      assertEquals(label, midlet.menuCanvas.mainItems[2]);
      assertEquals(label, midlet.menuCanvas.continueItems[3]);
      assertEquals(label, midlet.puzzleCanvas.menuItems[3]);

      // and back from the pause menu
      Phone.startLevel(0);
      // The left soft key opens the pause menu; three presses of 6 reach index 3, the sound item,
      // and 5 toggles it back.
      midlet.puzzleCanvas.keyPressed(-6);
      midlet.puzzleCanvas.keyPressed('6');
      midlet.puzzleCanvas.keyPressed('6');
      midlet.puzzleCanvas.keyPressed('6');
      midlet.puzzleCanvas.keyPressed('5');
      assertEquals(enabled, PuzzleCanvas.sound.enabled);
      assertEquals(midlet.puzzleCanvas.menuItems[3], midlet.menuCanvas.mainItems[2]);
      // The continue menu now shows the other label again.
      assertFalse(label.equals(midlet.menuCanvas.continueItems[3]));
   }

   @Test
   public void loginKeepsTheTypedNameAndBackOrCancelShowTheScores() throws Exception
   {
      Phone.menu();
      Phone.choose("Login");
      // The form shows only after the display switches, so it is waited for.
      Phone.waitFor("the login form", () -> midlet.display.getCurrent() instanceof Form);

      midlet.userField.setString("Wayan");
      // Called directly, as the form's listener would be on the Login command.
      midlet.commandAction(midlet.loginCommand, midlet.display.getCurrent());
      assertEquals("Wayan", midlet.playerData.userName);
      assertEquals(4, midlet.screenCanvas.screen);

      midlet.screenCanvas.keyPressed(-7);
      // The right soft key leaves screen 4 for the scores, screen 1.
      assertEquals(1, midlet.screenCanvas.screen);

      Phone.menu();
      Phone.choose("Login");
      // Cancel leaves the name alone and shows the scores.
      midlet.commandAction(midlet.cancelCommand, midlet.display.getCurrent());
      Phone.waitFor("the scores", () -> midlet.display.getCurrent() == midlet.screenCanvas);
      assertEquals(1, midlet.screenCanvas.screen);
   }

   @Test
   public void scoresKeepTheTopScoreAndBackGoesToTheMainMenu() throws Exception
   {
      // The top score only rises: 30000 stays when 30 follows, and 30 becomes the last score.
      midlet.playerData.save(1, 0, 0, (short) 30000, (short) 0, "", "");
      midlet.playerData.save(1, 0, 0, (short) 30, (short) 0, "", "");
      assertArrayEquals(new short[] {30000, 30}, midlet.playerData.highScores);

      Phone.menu();
      Phone.choose("Scores");
      assertEquals(1, midlet.screenCanvas.screen);

      midlet.screenCanvas.keyPressed(-7);
      Phone.waitFor("the main menu", () -> midlet.display.getCurrent() == midlet.menuCanvas);
   }

   @Test
   public void aSaveIsReadBackAndANullPlayerIdFails() throws Exception
   {
      midlet.playerData.save(3, 2, 90, (short) 40, (short) 1, "id", "Wayan");

      // A new SaveData reads back record 1 written just above; the null game id is accepted.
      SaveData read = new SaveData(null, "id");
      assertEquals(3, read.level);
      assertEquals(2, read.lives);
      assertEquals(90, read.score);
      assertEquals(40, read.highScores[1]);
      assertEquals(1, read.difficulty);
      assertEquals("Wayan", read.userName);

      // MainMidlet then starts the player with an empty id
      assertThrows(NullPointerException.class, () -> new SaveData(null, null));
   }

   @Test
   public void stepsWearTilesDownAndCrackedTilesAndTheGoalRefuse() throws Exception
   {
      Phone.startLevel(0);
      // After these steps the tiles walked at row 1 and row 2 of column 4 are worn to 0, and frame
      // 0 is the hero standing, facing down.
      Phone.play("66668");
      assertEquals(0, PuzzleCanvas.board[1][4]);
      assertEquals(0, PuzzleCanvas.board[2][4]);
      assertEquals(0, PuzzleCanvas.heroSprite.frame);

      int y = PuzzleCanvas.heroSprite.y;
      // A step up onto the worn tile is refused, so y stays the same.
      Phone.play("2");
      assertEquals(y, PuzzleCanvas.heroSprite.y);

      Phone.play("888");
      // The tile at row 3 of column 4 keeps one step; the step right that follows is refused and x
      // does not change.
      assertEquals(1, PuzzleCanvas.board[3][4]);
      int x = PuzzleCanvas.heroSprite.x;
      Phone.play("6");
      assertEquals(x, PuzzleCanvas.heroSprite.x);
   }

   @Test
   public void levelOneWonScoresTwentyPlusTheBonusAndGivesALife() throws Exception
   {
      Phone.startLevel(0);
      Phone.play(levelOneWon);

      // The goal, board value 11, adds 20 plus 60 minus the seconds taken when under 60: 45
      // seconds gives a bonus of 15 and a score of 35.
      Phone.waitFor("level 2", () -> PuzzleCanvas.level == 2);
      assertTrue(PuzzleCanvas.timeBonus > 0);
      assertEquals(20 + PuzzleCanvas.timeBonus, PuzzleCanvas.score);
      assertEquals(4, PuzzleCanvas.lives);
      // Winning also saves the next level.
      assertEquals(2, midlet.playerData.level);
   }

   @Test
   public void noMovesRestartsTheLevelAndNoLivesEndsOnTheScores() throws Exception
   {
      Phone.startLevel(0);
      Phone.play(levelOneStuck);
      // With no move left, a life is lost and level 1 restarts with its tiles back, as row 1
      // column 1 shows.
      Phone.waitFor("the restart", () -> PuzzleCanvas.lives == 2);
      assertEquals(1, PuzzleCanvas.level);
      assertEquals(1, PuzzleCanvas.board[1][1]);

      // One life left, so getting stuck again ends the game and saves 70 as the last score.
      seed(1, 1, 70);
      Phone.startLevel(1);
      Phone.play(levelOneStuck);
      Phone.waitFor("the scores", () -> midlet.display.getCurrent() == midlet.screenCanvas);
      assertEquals(1, midlet.screenCanvas.screen);
      assertEquals(70, midlet.playerData.highScores[1]);

      Phone.menu();
      // The save has no lives left, so Continue is gone.
      assertSame(midlet.menuCanvas.mainItems, midlet.menuCanvas.items);
   }

   @Test
   public void thePauseMenuRestartsAndGoesToTheMainMenu() throws Exception
   {
      Phone.startLevel(0);
      midlet.puzzleCanvas.keyPressed(-6);
      // The first pause item restarts the level and costs a life, 3 down to 2.
      midlet.puzzleCanvas.keyPressed('5');
      assertEquals(2, PuzzleCanvas.lives);

      midlet.puzzleCanvas.keyPressed(-6);
      midlet.puzzleCanvas.keyPressed('6');
      midlet.puzzleCanvas.keyPressed('6');
      // Two presses of 6 reach the third item, which returns to the main menu; lives remain, so it
      // offers Continue.
      midlet.puzzleCanvas.keyPressed('5');
      Phone.waitFor("the main menu", () -> midlet.display.getCurrent() == midlet.menuCanvas);
      assertSame(midlet.menuCanvas.continueItems, midlet.menuCanvas.items);
   }

   @Test
   public void winningLevelTwentyShowsTheEndingThenTheScores() throws Exception
   {
      seed(20, 3, 400);
      Phone.startLevel(1);

      // only a way to the goal is left standing
      for(int row = 0; row < 7; row++)
         for(int col = 0; col < 7; col++)
            if(PuzzleCanvas.board[row][col] < 10)
               PuzzleCanvas.board[row][col] = (row == 2 && col > 2 || col == 6 && row > 2) ? 1 : 0;

      // Four steps along row 2 and four down column 6, each onto a tile worn from 1 to 0, end on
      // the goal.
      Phone.play("66668888");
      Phone.waitFor("the ending", () -> PuzzleCanvas.gameWon && PuzzleCanvas.gameEnded);
      Phone.waitFor("the scores", () -> midlet.display.getCurrent() == midlet.screenCanvas);
      assertEquals(1, midlet.screenCanvas.screen);
      // The 400 seeded plus 20 for the goal and its bonus is kept as the last score.
      assertEquals(420 + PuzzleCanvas.timeBonus, midlet.playerData.highScores[1]);
   }
}
