/*
 * Runs the play screen of a puzzle on a 7 by 7 board. startLevel or nextLevel loads a level layout
 * into the static board. A timer task then advances tick every 83 ms and repaints. paint draws the
 * header, board image, fog and sprites, then the intro, pause, level-complete, game-over, win or
 * no-moves overlay that tick and the flags select. keyPressed either drives the pause menu or
 * starts a one-cell hero move when canMove allows it; noMovesAfter judges whether that target cell
 * is a dead end, and if so paint restarts the level at the cost of a life. Most state is static
 * and shared by the key handler, paint and the timer thread, and loadResources and startLevel must
 * run before the first game paint, which uses the images, board image and sprite list they create.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PuzzleCanvas extends FullCanvas implements Runnable {
    public static Thread thread;
    public static int loginFields = 1;
    public Timer timer;
    /**
     * Timer period in milliseconds. Twelve ticks take 996 ms, so bonusSeconds advances on every
     * twelfth tick and counts roughly real seconds.
     */
    private int timerPeriod = 83;
    public MainMidlet midlet;
    public boolean paused;
    public boolean firstLoad = true;
    public static SpriteList layer;
    public static HexCodec sound;
    /**
     * 0 while playing or on the plain pause screen, 1 while the pause menu is open. keyPressed,
     * startLevel and nextLevel only ever set these two values.
     */
    public int pauseState;
    /**
     * Index into menuItems of the item drawMenu shows. Left and right keys wrap it around the five
     * items.
     */
    public int menuIndex;
    public static int score;
    public static int lives;
    public static int level;
    /**
     * Frame counter advanced by the timer task. 0..24 shows the level intro, 25 and up is play,
     * and 1500 and up is the level-complete screen. After gameEnded it times the game-over or win
     * sequence.
     */
    public static int tick;
    public static int timeBonus;
    /**
     * Seconds shown in the header since play began, capped at 60. At 60 the header shows No Bonus
     * instead of a count.
     */
    public static int bonusSeconds;
    public String[] menuItems;
    public static boolean gameEnded;
    /**
     * When set, paint widens its clip to include the 25-pixel header, redraws score, lives and
     * bonus there, then clears the flag.
     */
    public static boolean repaintNeeded;
    /**
     * Set by keyPressed when the hero's target cell leaves no further move. paint then shows the
     * No More Moves message and restarts the level.
     */
    public static boolean noMovesCheck = false;
    public static boolean restartPending = false;
    public static boolean gameWon = false;
    /**
     * Gates keyPressed. It is false on the level-complete, game-over, win and no-moves screens, so
     * keys are ignored there.
     */
    public static boolean inGame;
    public Image liveIcon;
    public Image fogImage;
    public Image gateImage;
    /**
     * Grid indexed [row][col], holding the cell codes listed at levelLayout.
     */
    public static int[][] board;
    public static HeroSprite heroSprite;
    public static HeroSprite goalSprite;
    public static PuteriSprite puteriSprite;
    public static int width;
    public static int height;
    public static Graphics boardGraphics;
    public static Graphics screenGraphics;
    public static Image boardImage;
    public static Image flowersImage;
    public static Image bufferImage;
    public static Image startImage;
    public static int noMovesBlinks = 0;
    /**
     * Counts 0 to 97 for one pass of the two fog images, moving them 5 pixels per paint. Past 96,
     * paint picks new rows fogY1 and fogY2 and restarts the count at 0.
     */
    public static int fogStep;
    public static int fogY1;
    public static int fogY2;
    public static Random random = new Random();

    /**
     * Copies the midlet's screen size into the static width and height that the static drawing
     * methods use.
     */
    public PuzzleCanvas(MainMidlet mainMidlet) {
        this.midlet = mainMidlet;
        width = MainMidlet.screenWidth;
        height = MainMidlet.screenHeight;
        // Order matters. keyPressed acts on index 0 as Restart, 1 as New Game, 2 as Main Menu, 3
        // as the sound toggle and anything else as Exit. toggleSound rewrites the label at index
        // 3.
        this.menuItems = new String[]{"Restart", "New Game", "Main Menu", "Sound Off", "Exit"};
        // The buffer is static and shared, so only the first canvas creates it. paint later
        // replaces screenGraphics with the device Graphics.
        if (screenGraphics == null) {
            bufferImage = Image.createImage(width, height);
            screenGraphics = bufferImage.getGraphics();
        }
    }

    public final void paint(Graphics graphics) {
        // Static drawing such as drawMenu writes through screenGraphics, so it is pointed at this
        // frame's Graphics before anything is drawn.
        screenGraphics = graphics;
        // Outside a flagged redraw the top 25 pixels stay out of the clip. The header drawn
        // earlier is kept, and the background is not painted over it.
        if (repaintNeeded) {
            screenGraphics.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
        } else {
            screenGraphics.setClip(0, 25, MainMidlet.screenWidth, MainMidlet.screenHeight - 25);
        }
        if (MainMidlet.backImage != null) {
            screenGraphics.drawImage(MainMidlet.backImage, MainMidlet.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
        }
        if (!gameEnded) {
            if (repaintNeeded) {
                BitmapFont.drawText("S " + score, 3, 5, 2, 0);
                BitmapFont.drawText("x " + lives, MainMidlet.screenWidth - 3, 6, 2, 2);
                screenGraphics.drawImage(this.liveIcon, (MainMidlet.screenWidth - 20) - this.liveIcon.getWidth(), 5, Graphics.HCENTER | Graphics.TOP);
                // bonusSeconds stops at 60, so any value below 60 is a live count.
                if (bonusSeconds < 60) {
                    BitmapFont.drawText(bonusSeconds + " s", MainMidlet.screenWidth / 2, 3, 3, 1);
                } else {
                    BitmapFont.drawText("No Bonus", MainMidlet.screenWidth / 2, 5, 2, 1);
                }
                repaintNeeded = false;
            }
            // Board, fog and sprites are drawn only during play, after the intro ticks 0..24 and
            // while not paused.
            if (!this.paused && tick > 24) {
                // Centres the board image on screen. With screenWidth 176 and cellSize 20 its left
                // edge is 88 - 70 = 18. Cell rows sit 5 pixels lower inside the image.
                screenGraphics.drawImage(boardImage, (MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2), (MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2), 0);
                // The first fog image is right-anchored at fogStep * 5, so it slides in from the
                // left edge. The second is left-anchored at width - fogStep * 5, so it slides in
                // from the right.
                if (fogStep <= 96) {
                    fogStep++;
                    screenGraphics.drawImage(this.fogImage, fogStep * 5, fogY1, Graphics.RIGHT | Graphics.TOP);
                    screenGraphics.drawImage(this.fogImage, width - (fogStep * 5), fogY2, Graphics.LEFT | Graphics.TOP);
                } else {
                    // New rows fall between 25 and height + 24, below the header. The frame that
                    // picks them draws no fog.
                    fogY1 = 25 + (Math.abs(random.nextInt()) % height);
                    fogY2 = 25 + (Math.abs(random.nextInt()) % height);
                    fogStep = 0;
                }
                layer.paintAll(screenGraphics);
                screenGraphics.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
            }
            // Level n is shown for the first 25 ticks, about two seconds at 83 ms per tick.
            if (tick <= 24 && !this.paused) {
                BitmapFont.drawText("Level " + level, (MainMidlet.screenWidth / 2) - 1, MainMidlet.screenHeight / 2, 3, 1);
            } else if (tick < 1500 || this.paused) {
                if (this.paused && this.pauseState == 0) {
                    BitmapFont.drawText("Pause", MainMidlet.screenWidth / 2, MainMidlet.screenHeight / 2, 3, 1);
                    BitmapFont.drawText("Resume", 3, MainMidlet.screenHeight - 10, 1, 0);
                }
            } else {
                // Level-complete screen for tick 1500 and up. Keys are ignored, and the heading
                // blinks on two of every four ticks.
                inGame = false;
                if (level == 20) {
                    gameWon = true;
                }
                if (tick % 4 == 0 || tick % 4 == 1) {
                    BitmapFont.drawText("Congratulations!", (MainMidlet.screenWidth / 2) - 1, (MainMidlet.screenHeight / 2) - 30, 3, 1);
                    BitmapFont.drawText("Level " + level + " Completed", MainMidlet.screenWidth / 2, ((MainMidlet.screenHeight / 2) - 19) + 2, 2, 1);
                }
                BitmapFont.drawText("Level Completed: 20pts", MainMidlet.screenWidth / 2, (MainMidlet.screenHeight / 2) + 6, 2, 1);
                BitmapFont.drawText("Time Bonus: " + timeBonus, MainMidlet.screenWidth / 2, (MainMidlet.screenHeight / 2) + 18, 2, 1);
                BitmapFont.drawText("Total Score: " + score, (MainMidlet.screenWidth / 2) - 1, ((MainMidlet.screenHeight / 2) + 30) + 2, 3, 1);
                // About 50 ticks later the next level loads. After level 20, gameEnded is set and
                // tick is reset to 0; gameWon, set above, sends the gameEnded branch down the win
                // path.
                if (tick > 1550) {
                    if (level < 20) {
                        nextLevel();
                    } else {
                        gameEnded = true;
                        tick = 0;
                        repaintNeeded = true;
                        try {
                            sound.onEvent(5, 1, 1);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else if (tick <= (level < 20 ? 28 : 70)) {
            inGame = false;
            // Game-over path: the hero and goal are killed on every frame, and level 20 also
            // removes the puteri sprite.
            if (level <= 20 && !this.paused && !gameWon) {
                heroSprite.kill();
                goalSprite.kill();
                if (level == 20) {
                    puteriSprite.kill();
                }
                if (!this.paused) {
                    layer.paintAll(screenGraphics);
                }
                if (tick % 4 == 0 || tick % 4 == 1) {
                    BitmapFont.drawText("Game Over!!!", (MainMidlet.screenWidth / 2) - 1, (MainMidlet.screenHeight / 2) + 3, 3, 1);
                    BitmapFont.drawText("You have lost.", (MainMidlet.screenWidth / 2) - 1, (MainMidlet.screenHeight / 2) + 16, 2, 1);
                }
                BitmapFont.drawText("Level " + level + " Score " + score, MainMidlet.screenWidth / 2, (MainMidlet.screenHeight / 2) + 30, 2, 1);
            } else if (!this.paused && gameWon) {
                goalSprite.kill();
                if (tick == 2) {
                    heroSprite.setPosition((width / 2) - 30, height - 35);
                    puteriSprite.setPosition((width / 2) + 30, (height / 2) + 40);
                    layer.insertSorted(puteriSprite);
                }
                layer.paintAll(screenGraphics);
                // An 80 by 60 clip starting 20 pixels below centre shows only the part of the gate
                // image that rises as tick grows.
                screenGraphics.setClip(width / 2, (height / 2) + 20, 80, 60);
                screenGraphics.drawImage(this.gateImage, (width / 2) - 80, (height / 2) - (tick % 71), Graphics.LEFT | Graphics.TOP);
                screenGraphics.setClip(width / 2, height / 2, 80, 80);
                screenGraphics.drawImage(this.gateImage, width / 2, height / 2, Graphics.LEFT | Graphics.TOP);
                screenGraphics.setClip(0, 0, width, height);
                screenGraphics.drawImage(this.fogImage, ((width / 2) - 40) - (tick % 71), height / 2, Graphics.LEFT | Graphics.TOP);
                screenGraphics.drawImage(this.fogImage, ((width / 2) - 20) + (tick % 71), (height / 2) + 23, Graphics.LEFT | Graphics.TOP);
            }
        } else {
            // Once the sequence ends, paused stops the timer task's work. The stored game is
            // written as level 1 with 0 lives and 0 score, and the score goes into the fourth
            // slot, where startLevel passes highScores[1]. Screen 1 of screenCanvas then takes
            // over.
            this.paused = true;
            this.midlet.playerData.save(1, 0, 0, (short) score, (short) 0, this.midlet.playerData.userId, this.midlet.playerData.userName);
            this.midlet.screenCanvas.setScreen(1);
            this.midlet.display.setCurrent(this.midlet.screenCanvas);
        }
        screenGraphics.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
        // The pause menu is drawn over whatever state was painted above it.
        if (pauseState == 1) {
            drawMenu(this.menuItems[this.menuIndex]);
        }
        // Left soft key label: ? while playing, Cancel while the menu is open. The plain pause
        // screen draws its own Resume label.
        if (!this.paused) {
            BitmapFont.drawText("?", 3, MainMidlet.screenHeight - 10, 1, 0);
        } else if (pauseState > 0) {
            BitmapFont.drawText("Cancel", 3, MainMidlet.screenHeight - 10, 1, 0);
        }
        // No-moves sequence. It waits until tick reaches 50, blinks the message on two of every
        // seven ticks, and counts each blinking paint. At 10 counts, about five seven-tick cycles,
        // it sets restartPending.
        if (noMovesCheck) {
            inGame = false;
            if (tick >= 50 && !restartPending) {
                heroSprite.kill();
                goalSprite.kill();
                if (level == 20) {
                    puteriSprite.kill();
                }
                if (!this.paused) {
                    layer.paintAll(screenGraphics);
                }
                if (tick % 7 == 0 || tick % 7 == 1) {
                    BitmapFont.drawText("No More Moves!", (MainMidlet.screenWidth / 2) - 1, ((MainMidlet.screenHeight / 2) - 3) - 8, 3, 1);
                    // Restart... is shown only when a life will remain. With 1 life, startLevel(2)
                    // drops lives to 0 and the level opens straight into game over.
                    if (lives > 1) {
                        BitmapFont.drawText("Restart...", (MainMidlet.screenWidth / 2) - 1, ((MainMidlet.screenHeight / 2) + 20) - 10, 3, 1);
                    }
                    noMovesBlinks++;
                }
                if (noMovesBlinks >= 10) {
                    restartPending = true;
                    noMovesCheck = false;
                    noMovesBlinks = 0;
                }
            }
            // Runs in the same paint that set restartPending. startLevel(2) reloads the level from
            // playerData and takes a life.
            if (restartPending) {
                startLevel(2);
                menuIndex = 0;
                restartPending = false;
                noMovesCheck = false;
            }
        }
        // The border is drawn last, over everything, with a full-screen clip.
        screenGraphics.setClip(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight);
        screenGraphics.setColor(0, 0, 0);
        screenGraphics.drawRect(0, 0, MainMidlet.screenWidth - 1, MainMidlet.screenHeight - 1);
    }

    // Draws a menu's selected item between its arrows and end pieces, as the pause and main menus show it.
    public static void drawMenu(String item) {
        screenGraphics.setColor(204, 153, 102);
        // The panel is 150 by 24, centred horizontally and starting one pixel above the screen
        // middle. The end pieces go at width/2 - 78 and width/2 + 65.
        screenGraphics.fillRect((width / 2) - 75, (height / 2) - 1, 150, 24);
        screenGraphics.drawImage(MainMidlet.menuEndImage, (width / 2) - 78, (height / 2) - 9, Graphics.LEFT | Graphics.TOP);
        screenGraphics.drawImage(MainMidlet.menuEndImage, (width / 2) + 65, (height / 2) - 9, Graphics.LEFT | Graphics.TOP);
        // Each arrow is clipped to a 7 by 7 square. The left one shows the image's first 7 pixel
        // columns. The right one is drawn 7 pixels before its clip, so columns 7 to 13 show; with
        // screenWidth 176 the clip starts at 168 and the image at 161.
        screenGraphics.setClip((MainMidlet.screenWidth / 2) - 87, (MainMidlet.screenHeight / 2) + 5, 7, 7);
        screenGraphics.drawImage(MainMidlet.arrowImage, (MainMidlet.screenWidth / 2) - 87, (MainMidlet.screenHeight / 2) + 5, Graphics.LEFT | Graphics.TOP);
        screenGraphics.setClip((MainMidlet.screenWidth / 2) + 80, (MainMidlet.screenHeight / 2) + 5, 7, 7);
        screenGraphics.drawImage(MainMidlet.arrowImage, ((MainMidlet.screenWidth / 2) + 80) - 7, (MainMidlet.screenHeight / 2) + 5, Graphics.LEFT | Graphics.TOP);
        BitmapFont.drawText(item, (MainMidlet.screenWidth / 2) - 1, ((MainMidlet.screenHeight / 2) + 2) - 1, 2, 1);
        BitmapFont.drawText("(Press 5 to Enter)", (MainMidlet.screenWidth / 2) - 1, (MainMidlet.screenHeight / 2) + 13 + 1, 1, 1);
    }

    // Renders the board into the off-screen board image: pieces (values below 10) animate
    // between two frames of the flowers strip, and 10 marks the start point.
    public static void drawBoard() {
        // The board image is 5 pixels taller than 7 cells because every cell row is drawn 5 pixels
        // down.
        boardGraphics.setClip(0, 0, 7 * MainMidlet.cellSize, (7 * MainMidlet.cellSize) + 5);
        if (MainMidlet.backImage != null) {
            boardGraphics.drawImage(MainMidlet.backImage, (7 * MainMidlet.cellSize) / 2, (7 * MainMidlet.cellSize) / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (board[row][col] < 10) {
                    boardGraphics.setClip(col * MainMidlet.cellSize, (row * MainMidlet.cellSize) + 5, MainMidlet.cellSize, MainMidlet.cellSize);
                    // Each value v owns two cells of the flowers strip, at 2v and 2v + 1, and the
                    // strip is shifted left so the wanted cell lands in the clip. With cellSize 20
                    // and v = 2 at column 1, the strip goes to 20 - 80 = -60 for frame 4 and to
                    // -80 for frame 5. The frames swap every 15 ticks.
                    if (tick % 30 < 15) {
                        boardGraphics.drawImage(flowersImage, (col * MainMidlet.cellSize) - ((board[row][col] * 2) * MainMidlet.cellSize), (row * MainMidlet.cellSize) + 5, 0);
                    } else {
                        boardGraphics.drawImage(flowersImage, (col * MainMidlet.cellSize) - (((board[row][col] * 2) + 1) * MainMidlet.cellSize), (row * MainMidlet.cellSize) + 5, 0);
                    }
                }
                // The start marker is drawn 13 pixels into its row and clipped to the start
                // image's size. Cells holding 11 or 99 get nothing beyond the background.
                if (board[row][col] == 10) {
                    boardGraphics.setClip(col * MainMidlet.cellSize, (row * MainMidlet.cellSize) + 13, startImage.getWidth(), startImage.getHeight());
                    boardGraphics.drawImage(startImage, col * MainMidlet.cellSize, (row * MainMidlet.cellSize) + 13, 0);
                }
            }
        }
        // Leaves the clip on the whole board image for the next draw.
        boardGraphics.setClip(0, 0, 7 * MainMidlet.cellSize, (7 * MainMidlet.cellSize) + 5);
    }

    public final void loadResources() {
        // Sound is set up first. SoundData is instantiated before its static soundData is passed
        // to onData, and any failure there is ignored so the images still load.
        sound = createSound();
        new SoundData();
        try {
            sound.onData(SoundData.soundData);
        } catch (Exception e) {
        }
        // All images share one try. The first image that fails ends the loading, and every image
        // after it stays unset.
        try {
            this.liveIcon = Image.createImage("/Live.png");
            flowersImage = Image.createImage("/Flowers.png");
            this.fogImage = Image.createImage("/fog.png");
            startImage = Image.createImage("/StartPoint.png");
            this.gateImage = Image.createImage("/Gate.png");
            HeroSprite.loadHeroImage();
            BeezSprite.loadBeezImage();
            PuteriSprite.loadPuteriImage();
        } catch (IOException e) {
            System.err.println("Failed loading images!");
        }
    }

    public final void showNotify() {
        repaint();
    }

    public final void hideNotify() {
        // Losing the display freezes the timer task's work and forces a full redraw, so the Pause
        // screen appears with its header. showNotify does not unpause; the player resumes through
        // the soft key.
        repaintNeeded = true;
        this.paused = true;
        repaint();
    }

    public final void keyPressed(int keyCode) {
        // Keys do nothing while inGame is false, which covers the level-complete, game-over and
        // no-moves screens.
        if (!inGame) {
            return;
        }
        int gameAction = getGameAction(keyCode);
        // Soft key 1 toggles the pause menu only before the level-complete range, and closing the
        // menu also resets menuIndex and unpauses. After hideNotify, the first press opens the
        // menu and the second resumes play.
        if (keyCode == KEY_SOFTKEY1 && tick < 1500 && !gameEnded) {
            if (this.pauseState == 0) {
                this.pauseState = 1;
                this.paused = true;
            } else {
                this.pauseState = 0;
                this.menuIndex = 0;
                this.paused = false;
            }
            repaint();
        } else if (this.pauseState > 0) {
            // Left from index 0 wraps to 4; right from 4 wraps to 0.
            if (gameAction == LEFT || keyCode == KEY_NUM4) {
                this.menuIndex--;
                if (this.menuIndex < 0) {
                    this.menuIndex = this.menuItems.length - 1;
                }
            } else if (gameAction == RIGHT || keyCode == KEY_NUM6) {
                this.menuIndex++;
                if (this.menuIndex > this.menuItems.length - 1) {
                    this.menuIndex = 0;
                }
            } else if (gameAction == FIRE || keyCode == KEY_NUM5) {
                // Restart costs a life through startLevel(2). New Game starts level 1 with 3
                // lives.
                if (this.menuIndex == 0) {
                    startLevel(2);
                    this.menuIndex = 0;
                } else if (this.menuIndex == 1) {
                    startLevel(0);
                    this.menuIndex = 0;
                } else if (this.menuIndex == 2) {
                    this.midlet.menuCanvas.loadLogo();
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                } else if (this.menuIndex == 3) {
                    toggleSound();
                } else {
                    this.midlet.screenCanvas.setScreen(0);
                    this.midlet.display.setCurrent(this.midlet.screenCanvas);
                }
            }
            repaint();
        } else if (!gameEnded && this.pauseState == 0) {
            // Moves are accepted only while tick is 25..1200, after the intro.
            if (tick > 24) {
                if (tick <= 1200) {
                    if (gameAction == LEFT || keyCode == KEY_NUM4) {
                        // canMove rejects the key while the hero is still moving. When it
                        // succeeds, the hero moves at 11 pixels per update and gets the frame for
                        // that direction.
                        if (!canMove(0)) {
                            return;
                        }
                        heroSprite.setVelocity(-11, 0);
                        heroSprite.frame = 10;
                        // noMovesAfter works from the hero's current position plus one cell in the
                        // key's direction. A false result ends here; a true result falls through
                        // and sets noMovesCheck.
                        if (!noMovesAfter(gameAction, keyCode)) {
                            return;
                        }
                    } else if (gameAction == RIGHT || keyCode == KEY_NUM6) {
                        if (!canMove(1)) {
                            return;
                        }
                        heroSprite.setVelocity(11, 0);
                        heroSprite.frame = 7;
                        if (!noMovesAfter(gameAction, keyCode)) {
                            return;
                        }
                    } else if (gameAction == UP || keyCode == KEY_NUM2) {
                        if (!canMove(2)) {
                            return;
                        }
                        heroSprite.setVelocity(0, -11);
                        heroSprite.frame = 4;
                        if (!noMovesAfter(gameAction, keyCode)) {
                            return;
                        }
                    } else if ((gameAction == DOWN || keyCode == KEY_NUM8) && canMove(3)) {
                        heroSprite.setVelocity(0, 11);
                        heroSprite.frame = 1;
                        if (!noMovesAfter(gameAction, keyCode)) {
                            return;
                        }
                    } else {
                        return;
                    }
                    // Reached only when noMovesAfter found the target cell to be a dead end.
                    noMovesCheck = true;
                }
            }
        }
    }

    // Turns the sound on or off, with its label in all three menus.
    public final void toggleSound() {
        try {
            if (sound.enabled) {
                // onResult(0, 0) is called on the sound object before it is marked disabled. Each
                // label names the action the item will perform next.
                sound.onResult(0, 0);
                sound.enabled = false;
                this.midlet.menuCanvas.mainItems[2] = "Sound On";
                this.midlet.menuCanvas.continueItems[3] = "Sound On";
                this.midlet.puzzleCanvas.menuItems[3] = "Sound On";
            } else if (!sound.enabled) {
                sound.enabled = true;
                this.midlet.menuCanvas.mainItems[2] = "Sound Off";
                this.midlet.menuCanvas.continueItems[3] = "Sound Off";
                this.midlet.puzzleCanvas.menuItems[3] = "Sound Off";
            }
        } catch (Exception e) {
        }
    }

    // Directions: 0 left, 1 right, 2 up, 3 down. Returns 1 if that neighbour holds a piece (1..3).
    private static int neighborIsPiece(int direction, int col, int row) {
        // Only codes 1 to 3 count here, while canMove and onlyOnePieceLeft accept 1 to 9.
        // Neighbours off the 0..6 grid count as 0.
        if (direction == 0) {
            if (col - 1 >= 0 && (board[row][col - 1] == 1 || board[row][col - 1] == 2 || board[row][col - 1] == 3)) {
                return 1;
            }
            return 0;
        } else if (direction == 1) {
            if (col + 1 <= 6 && (board[row][col + 1] == 1 || board[row][col + 1] == 2 || board[row][col + 1] == 3)) {
                return 1;
            }
            return 0;
        } else if (direction == 2) {
            if (row - 1 >= 0 && (board[row - 1][col] == 1 || board[row - 1][col] == 2 || board[row - 1][col] == 3)) {
                return 1;
            }
            return 0;
        } else if (direction == 3) {
            if (row + 1 <= 6 && (board[row + 1][col] == 1 || board[row + 1][col] == 2 || board[row + 1][col] == 3)) {
                return 1;
            }
            return 0;
        } else {
            return 0;
        }
    }

    // Directions: 0 left, 1 right, 2 up, 3 down. Returns 1 if that neighbour is the goal (11).
    private static int neighborIsGoal(int direction, int col, int row) {
        // Returns an int rather than a boolean so callers can sum it over the four directions.
        if (direction == 0) {
            if (col - 1 >= 0 && board[row][col - 1] == 11) {
                return 1;
            }
            return 0;
        } else if (direction == 1) {
            if (col + 1 <= 6 && board[row][col + 1] == 11) {
                return 1;
            }
            return 0;
        } else if (direction == 2) {
            if (row - 1 >= 0 && board[row - 1][col] == 11) {
                return 1;
            }
            return 0;
        } else if (direction == 3) {
            if (row + 1 <= 6 && board[row + 1][col] == 11) {
                return 1;
            }
            return 0;
        } else {
            return 0;
        }
    }

    // Checks whether the cell the hero is moving onto leaves the player without any further move.
    private boolean noMovesAfter(int gameAction, int keyCode) {
        int count = 0;
        boolean stuck = true;
        // Converts screen position to a cell by subtracting the board's top-left corner and
        // dividing by cellSize. y gets 8 added because the hero is placed 8 pixels above its cell.
        // With screenHeight 208 and cellSize 20 the top is 34; a hero on row 1 has y 46, and (46 +
        // 8 - 34) / 20 = 1.
        int col = (heroSprite.x - ((MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2))) / MainMidlet.cellSize;
        int row = ((heroSprite.y + 8) - ((MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2))) / MainMidlet.cellSize;
        // Steps to the target cell in the direction keyPressed used, clamped to 0..6.
        if (gameAction == LEFT || keyCode == KEY_NUM4) {
            if (col > 0) {
                col--;
            } else {
                col = 0;
            }
        } else if (gameAction == RIGHT || keyCode == KEY_NUM6) {
            if (col < 6) {
                col++;
            } else {
                col = 6;
            }
        } else if (gameAction == UP || keyCode == KEY_NUM2) {
            if (row > 0) {
                row--;
            } else {
                row = 0;
            }
        } else if (gameAction == DOWN || keyCode == KEY_NUM8) {
            if (row < 6) {
                row++;
            } else {
                row = 6;
            }
        }
        // A goal target counts as a way forward. Otherwise any piece next to the target does.
        if (board[row][col] != 11) {
            for (int direction = 0; direction < 4; direction++) {
                count += neighborIsPiece(direction, col, row);
            }
        } else if (board[row][col] == 11) {
            count++;
        }
        if (count > 0) {
            stuck = false;
        } else {
            // With no piece nearby, a goal next to the target is the only way out, and it is
            // usable only when the target holds the last piece.
            if (board[row][col] != 11) {
                for (int direction = 0; direction < 4; direction++) {
                    count += neighborIsGoal(direction, col, row);
                }
            } else if (board[row][col] == 11) {
                count++;
            }
            if (count <= 0) {
                // No piece and no goal next to the target: the move leads to a dead end.
                return true;
            }
            // The target still holds its piece, so a true result from onlyOnePieceLeft means the
            // target is the last one. With 3 pieces left and only the goal beside the target,
            // stuck stays true.
            if (onlyOnePieceLeft()) {
                stuck = false;
            }
        }
        return stuck;
    }

    private static boolean canMove(int direction) {
        boolean allowed = false;
        // Only a stationary hero may start a move, so each step finishes before the next key
        // counts.
        if (heroSprite.velocityX == 0 && heroSprite.velocityY == 0) {
            int col = (heroSprite.x - ((MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2))) / MainMidlet.cellSize;
            int row = ((heroSprite.y + 8) - ((MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2))) / MainMidlet.cellSize;
            if (direction == 0 && col > 0) {
                // A piece (1..9) can always be entered. The goal can be entered only once
                // boardCleared finds no piece left. Codes 0, 10 and 99 block the move.
                if (board[row][col - 1] > 0 && board[row][col - 1] < 10) {
                    allowed = true;
                } else if (board[row][col - 1] == 11) {
                    allowed = boardCleared();
                }
            } else if (direction == 1 && col < 6) {
                if (board[row][col + 1] > 0 && board[row][col + 1] < 10) {
                    allowed = true;
                } else if (board[row][col + 1] == 11) {
                    allowed = boardCleared();
                }
            } else if (direction == 2 && row > 0) {
                if (board[row - 1][col] > 0 && board[row - 1][col] < 10) {
                    allowed = true;
                } else if (board[row - 1][col] == 11) {
                    allowed = boardCleared();
                }
            } else if (direction == 3 && row < 6) {
                if (board[row + 1][col] > 0 && board[row + 1][col] < 10) {
                    allowed = true;
                } else if (board[row + 1][col] == 11) {
                    allowed = boardCleared();
                }
            }
        }
        if (allowed) {
            // Sound event 3 marks every accepted move; failures are ignored.
            try {
                sound.onEvent(3, 1, 1);
            } catch (Exception e) {
            }
        }
        return allowed;
    }

    /**
     * Counts pieces 1..9 over all 49 cells. A count of 0 or 1 returns true.
     */
    private static boolean onlyOnePieceLeft() {
        int pieces = 0;
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (board[row][col] > 0 && board[row][col] < 10) {
                    pieces++;
                }
            }
        }
        return pieces <= 1;
    }

    public static boolean boardCleared() {
        boolean cleared = true;
        // The labelled break leaves both loops at the first piece found.
        search:
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (board[row][col] > 0 && board[row][col] < 10) {
                    cleared = false;
                    break search;
                }
            }
        }
        return cleared;
    }

    // mode 0 starts a new game, any other mode resumes from the saved player data; mode 2 also costs a life.
    public final void startLevel(int mode) {
        inGame = true;
        // fogStep 97 makes the first play frame pick fresh fog rows.
        fogStep = 97;
        noMovesCheck = false;
        repaintNeeded = true;
        gameWon = false;
        bonusSeconds = 0;
        this.pauseState = 0;
        this.menuIndex = 0;
        tick = 0;
        this.paused = false;
        gameEnded = false;
        // The board image and its Graphics are created once and reused across levels.
        if (boardGraphics == null) {
            boardImage = Image.createImage(7 * MainMidlet.cellSize, (7 * MainMidlet.cellSize) + 5);
            boardGraphics = boardImage.getGraphics();
        }
        if (mode == 0) {
            this.firstLoad = false;
            level = 1;
            lives = 3;
            score = 0;
        } else {
            level = this.midlet.playerData.level;
            lives = this.midlet.playerData.lives;
            score = this.midlet.playerData.score;
            // bonusSeconds 60 makes the header show No Bonus, so resumed and restarted levels get
            // no time bonus. firstLoad spares only the first level started by this canvas.
            if (!this.firstLoad) {
                bonusSeconds = 60;
            }
            this.firstLoad = false;
            if (mode == 2) {
                lives--;
            }
        }
        // Saves before building the level, so a restart (mode 2) stores the reduced lives.
        this.midlet.playerData.save(level, lives, score, this.midlet.playerData.highScores[1], this.midlet.playerData.difficulty, this.midlet.playerData.userId, this.midlet.playerData.userName);
        board = levelLayout(level);
        drawBoard();
        // Each call builds a fresh sprite list and fresh sprites, with the hero inserted before
        // the goal. nextLevel reuses them instead of rebuilding.
        layer = new SpriteList(new Point(MainMidlet.screenWidth, MainMidlet.screenHeight));
        goalSprite = new HeroSprite(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight, 14, 20);
        goalSprite.frame = 12;
        heroSprite = new HeroSprite(0, 0, MainMidlet.screenWidth, MainMidlet.screenHeight, 14, 30);
        heroSprite.frame = 6;
        layer.insertSorted(heroSprite);
        int goalX = 0;
        int goalY = 0;
        int startX = 0;
        int startY = 0;
        // Scans the grid for the goal (11) and the start (10); a missing code leaves its
        // coordinates at 0. The goal sits 8 pixels below its cell top and the hero 8 pixels above.
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (board[row][col] == 11) {
                    goalX = (MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2) + (col * MainMidlet.cellSize);
                    goalY = ((MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2) + (row * MainMidlet.cellSize)) + 8;
                } else if (board[row][col] == 10) {
                    startX = (MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2) + (col * MainMidlet.cellSize);
                    startY = ((MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2) + (row * MainMidlet.cellSize)) - 8;
                }
            }
        }
        // The puteri sprite is created here but joins the sprite list only in the win sequence.
        puteriSprite = new PuteriSprite(0, 0, width, height, 3, 25);
        puteriSprite.frame = 0;
        puteriSprite.setPosition(goalX + 5, goalY);
        // Levels 13, 17 and 18 start the hero with a different frame. Their start cells are in
        // column 6 rather than column 0.
        if (level == 13 || level == 18) {
            heroSprite.frame = 9;
        } else if (level == 17) {
            heroSprite.frame = 3;
        }
        heroSprite.setPosition(startX, startY);
        goalSprite.setPosition(goalX, goalY);
        layer.insertSorted(goalSprite);
        // With no lives left, a BeezSprite is added near the centre, gameEnded starts the
        // game-over sequence in paint, and sound event 1 is sent.
        if (lives <= 0) {
            layer.insertSorted(new BeezSprite((MainMidlet.screenWidth / 2) - (BeezSprite.beezImage.getWidth() / 4), (MainMidlet.screenHeight / 2) - 40, MainMidlet.screenWidth, MainMidlet.screenHeight, 2));
            gameEnded = true;
            try {
                sound.onEvent(1, 1, 1);
            } catch (Exception e) {
            }
        } else {
            // A restart keeps the current background; other modes load PlayBack.png.
            if (mode != 2) {
                try {
                    System.out.println("background");
                    MainMidlet.backImage = Image.createImage("/PlayBack.png");
                } catch (Exception e) {
                }
            }
            try {
                sound.onEvent(2, 1, 1);
            } catch (Exception e) {
            }
        }
        // The timer is created once per canvas. Later calls only reset tick and the flags it
        // reads.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                public final void run() {
                    // All of the task's work is skipped while paused, so tick, the bonus count and
                    // the sprites freeze.
                    if (!PuzzleCanvas.this.paused) {
                        // Wraps 1200 back to 25, past the intro range, so a long level does not
                        // replay the intro.
                        if (++PuzzleCanvas.tick == 1200) {
                            PuzzleCanvas.tick = 25;
                        }
                        if (!PuzzleCanvas.gameEnded) {
                            if (PuzzleCanvas.tick > 24) {
                                if (PuzzleCanvas.tick % 12 == 0 && PuzzleCanvas.tick < 1200 && PuzzleCanvas.bonusSeconds < 60) {
                                    PuzzleCanvas.bonusSeconds++;
                                    PuzzleCanvas.repaintNeeded = true;
                                }
                            }
                            // The board image is redrawn every 10 ticks, which keeps up with the
                            // 15-tick flower frame swap.
                            if (PuzzleCanvas.tick % 10 == 0) {
                                PuzzleCanvas.drawBoard();
                            }
                        }
                        // Sprites keep updating after gameEnded, through the game-over and win
                        // sequences.
                        PuzzleCanvas.layer.updateSprites();
                        PuzzleCanvas.this.repaint();
                        // serviceRepaints makes the requested paint finish within this timer run.
                        PuzzleCanvas.this.serviceRepaints();
                    }
                }
            }, 0L, this.timerPeriod);
        }
        System.gc();
    }

    /**
     * Advances to the next level in place. It keeps startLevel's sprite list and sprites, only
     * repositions them, gives one extra life, and saves the new state.
     */
    private void nextLevel() {
        inGame = true;
        fogStep = 97;
        repaintNeeded = true;
        gameWon = false;
        bonusSeconds = 0;
        this.pauseState = 0;
        this.menuIndex = 0;
        tick = 0;
        this.paused = false;
        this.firstLoad = false;
        level++;
        // Lives cap at 9: 8 becomes 9, and 9 stays 9.
        if (lives < 9) {
            lives++;
        }
        try {
            sound.onEvent(2, 1, 1);
        } catch (Exception e) {
        }
        board = levelLayout(level);
        drawBoard();
        // Unlike startLevel, the other levels reset the frame to 6, because the hero carries over
        // from the previous level.
        if (level == 13 || level == 18) {
            heroSprite.frame = 9;
        } else if (level == 17) {
            heroSprite.frame = 3;
        } else {
            heroSprite.frame = 6;
        }
        int goalX = 0;
        int goalY = 0;
        int startX = 0;
        int startY = 0;
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (board[row][col] == 11) {
                    goalX = (MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2) + (col * MainMidlet.cellSize);
                    goalY = ((MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2) + (row * MainMidlet.cellSize)) + 8;
                } else if (board[row][col] == 10) {
                    startX = (MainMidlet.screenWidth / 2) - ((7 * MainMidlet.cellSize) / 2) + (col * MainMidlet.cellSize);
                    startY = ((MainMidlet.screenHeight / 2) - ((7 * MainMidlet.cellSize) / 2) + (row * MainMidlet.cellSize)) - 8;
                }
            }
        }
        // The puteri sprite is moved beside the goal here even though it is shown only in the win
        // sequence.
        puteriSprite.setPosition(goalX + 5, goalY);
        heroSprite.setPosition(startX, startY);
        goalSprite.setPosition(goalX, goalY);
        this.midlet.playerData.save(level, lives, score, this.midlet.playerData.highScores[1], this.midlet.playerData.difficulty, this.midlet.playerData.userId, this.midlet.playerData.userName);
        System.gc();
    }

    // Cell codes: 1..3 pieces, 10 start point, 11 goal, 99 empty.
    private static int[][] levelLayout(int levelNumber) {
        // Returns a new array on each call, so changes to board cells never alter the layouts
        // themselves.
        if (levelNumber == 1) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 1, 1, 1, 99, 99}, {99, 99, 1, 1, 1, 99, 99}, {99, 99, 1, 2, 2, 99, 99}, {99, 99, 1, 2, 2, 99, 99}, {99, 99, 99, 99, 1, 11, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 2) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 2, 2, 2, 1, 99, 99}, {99, 1, 1, 1, 1, 99, 99}, {99, 99, 1, 2, 2, 99, 99}, {99, 99, 1, 1, 1, 99, 99}, {99, 1, 2, 2, 2, 11, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 3) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 2, 2, 1, 2, 1, 99}, {99, 1, 2, 1, 1, 1, 99}, {99, 99, 1, 1, 2, 2, 99}, {99, 99, 2, 1, 1, 1, 99}, {99, 99, 1, 1, 1, 1, 11}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 4) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 1, 1, 1, 1, 99}, {99, 1, 1, 1, 1, 2, 99}, {99, 1, 1, 1, 1, 2, 99}, {99, 2, 2, 2, 1, 1, 99}, {99, 1, 1, 1, 99, 11, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 5) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 1, 1, 1, 1, 1}, {99, 1, 2, 2, 2, 2, 2}, {99, 2, 2, 2, 2, 2, 2}, {99, 2, 1, 1, 1, 1, 1}, {99, 1, 1, 1, 11, 99, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 6) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 2, 1, 2, 2, 1, 99}, {99, 2, 2, 2, 1, 1, 99}, {99, 1, 1, 1, 1, 1, 99}, {99, 1, 2, 1, 1, 11, 99}, {99, 99, 1, 1, 1, 99, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 7) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 1, 2, 2, 1, 1}, {99, 2, 2, 1, 2, 2, 2}, {99, 1, 2, 1, 1, 1, 1}, {99, 1, 1, 1, 1, 1, 1}, {99, 2, 2, 2, 2, 2, 2}, {99, 99, 99, 99, 99, 99, 11}};
        } else if (levelNumber == 8) {
            return new int[][]{{99, 99, 1, 1, 99, 99, 99}, {10, 1, 2, 2, 1, 99, 99}, {99, 99, 1, 2, 2, 1, 99}, {99, 1, 1, 1, 1, 1, 99}, {99, 1, 2, 2, 2, 2, 99}, {99, 1, 2, 2, 2, 2, 99}, {99, 99, 99, 99, 99, 11, 99}};
        } else if (levelNumber == 9) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 1, 1, 1, 1, 1}, {99, 2, 3, 3, 3, 3, 2}, {99, 1, 1, 1, 1, 1, 99}, {99, 1, 1, 1, 2, 1, 99}, {99, 1, 1, 1, 1, 99, 99}, {99, 1, 1, 1, 1, 1, 11}};
        } else if (levelNumber == 10) {
            return new int[][]{{99, 1, 1, 99, 99, 1, 1}, {10, 2, 3, 1, 1, 2, 2}, {99, 1, 2, 1, 1, 1, 2}, {99, 1, 1, 1, 1, 1, 1}, {99, 1, 2, 2, 2, 3, 1}, {99, 1, 1, 1, 1, 2, 1}, {99, 1, 1, 1, 1, 1, 11}};
        } else if (levelNumber == 11) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 99, 99, 99, 99, 99}, {1, 2, 2, 1, 1, 99, 99}, {99, 99, 2, 1, 2, 1, 99}, {1, 2, 2, 1, 1, 1, 99}, {99, 99, 1, 2, 2, 2, 99}, {99, 99, 1, 1, 99, 11, 99}};
        } else if (levelNumber == 12) {
            return new int[][]{{99, 99, 1, 1, 99, 99, 99}, {99, 99, 2, 1, 99, 1, 1}, {99, 2, 2, 99, 1, 2, 1}, {10, 2, 99, 1, 2, 1, 99}, {11, 2, 1, 2, 1, 99, 99}, {99, 1, 1, 1, 99, 99, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 13) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {99, 99, 99, 99, 99, 99, 99}, {99, 99, 1, 2, 2, 2, 10}, {99, 99, 1, 3, 3, 3, 11}, {2, 2, 99, 99, 99, 2, 99}, {1, 2, 2, 2, 2, 2, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 14) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {1, 1, 99, 2, 2, 1, 99}, {1, 3, 2, 3, 1, 1, 11}, {1, 3, 10, 1, 99, 99, 99}, {2, 3, 99, 99, 1, 2, 99}, {1, 2, 2, 2, 2, 2, 99}, {99, 99, 99, 99, 99, 99, 99}};
        } else if (levelNumber == 15) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 1, 1, 99, 1, 1, 1}, {99, 99, 1, 99, 1, 99, 1}, {99, 99, 1, 99, 1, 99, 1}, {99, 2, 3, 2, 2, 11, 1}, {99, 2, 2, 1, 1, 1, 2}, {99, 1, 2, 2, 2, 2, 2}};
        } else if (levelNumber == 16) {
            return new int[][]{{10, 1, 1, 99, 1, 1, 1}, {99, 99, 1, 1, 1, 99, 1}, {99, 1, 99, 99, 99, 1, 1}, {99, 2, 1, 1, 1, 2, 1}, {99, 2, 1, 1, 99, 1, 99}, {99, 1, 99, 1, 1, 2, 1}, {11, 1, 1, 1, 1, 1, 1}};
        } else if (levelNumber == 17) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {99, 1, 1, 1, 1, 1, 11}, {99, 2, 2, 1, 1, 1, 1}, {99, 3, 3, 1, 1, 1, 2}, {99, 3, 3, 3, 3, 3, 2}, {99, 1, 1, 2, 2, 3, 1}, {99, 99, 99, 1, 2, 2, 10}};
        } else if (levelNumber == 18) {
            return new int[][]{{1, 1, 1, 2, 1, 1, 10}, {1, 2, 1, 1, 1, 2, 1}, {1, 2, 2, 2, 2, 2, 1}, {1, 2, 2, 2, 2, 2, 1}, {1, 2, 1, 2, 2, 2, 2}, {1, 2, 1, 2, 2, 2, 2}, {1, 2, 1, 1, 1, 1, 11}};
        } else if (levelNumber == 19) {
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {1, 2, 2, 1, 2, 2, 1}, {10, 2, 2, 1, 2, 2, 1}, {1, 2, 2, 2, 2, 2, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 2, 2, 2, 2, 2, 2}, {11, 1, 1, 1, 1, 1, 1}};
        } else if (levelNumber == 20) {
            return new int[][]{{99, 1, 1, 1, 1, 1, 1}, {2, 3, 3, 3, 3, 3, 3}, {3, 1, 10, 3, 3, 3, 3}, {3, 1, 99, 2, 2, 2, 2}, {3, 1, 1, 1, 1, 1, 1}, {2, 2, 3, 3, 3, 3, 1}, {1, 2, 2, 2, 2, 2, 11}};
        } else {
            // Level numbers outside 1..20 get an empty board, with the start at row 1, column 0
            // and the goal at row 6, column 5.
            return new int[][]{{99, 99, 99, 99, 99, 99, 99}, {10, 99, 99, 99, 99, 99, 99}, {99, 99, 99, 99, 99, 99, 99}, {99, 99, 99, 99, 99, 99, 99}, {99, 99, 99, 99, 99, 99, 99}, {99, 99, 99, 99, 99, 99, 99}, {99, 99, 99, 99, 99, 11, 99}};
        }
    }

    // Uses the Nokia sound implementation when the Nokia sound API is available, otherwise the plain one.
    private static HexCodec createSound() {
        HexCodec hexCodec;
        try {
            // A device without the Nokia sound class throws here, before the second lookup. Any
            // failure in either lookup, the instantiation or the cast falls back to a plain
            // HexCodec.
            Class.forName("com.nokia.mid.sound.Sound");
            hexCodec = (HexCodec) Class.forName("l").newInstance();
        } catch (Exception e) {
            hexCodec = new HexCodec();
        }
        return hexCodec;
    }

    public final void run() {
    }
}
