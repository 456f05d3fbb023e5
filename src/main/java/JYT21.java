/*
 * Runs a five-lane falling-note rhythm game on a 176 by 220 screen as a state machine. The screens
 * are logo, title menu, options, loading, play, results, help and about. Each update call handles
 * input and timing for the current state, and drawScreen paints that state into an off-screen
 * buffer that drawFrame copies to the display. All state lives in static fields, so screens share
 * flags, indexes and images. Most transitions null the images of the screen being left and call
 * System.gc before loading the next screen's images. High scores are read from a record store at
 * start-up and written back only through the two exits that call saveScores.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.rms.RecordStore;

/**
 * Input comes from GameBase's static bit masks keyPressed, keyHeld and keyEvents, and this class
 * drives the inherited paused flag and player. Passing this to addPlayerListener means this object
 * also receives the player's events. Handlers set keyEvents to 0 after acting on an event, so the
 * same event does not act again on the next tick or on the next screen's first tick.
 */
public class JYT21 extends GameBase {

    /**
     * Subtracted from every lane x coordinate in the play drawing, so the value 1 shifts notes,
     * keys, lit bars, judgement text and shine effects one pixel left together.
     */
    private static int drawOffsetX = 1;
    private static int unusedFlagA = 0;
    /**
     * Current screen: 0 loads logos and scores, 1 logo splash, 2 title, 3 options, 4 loads play
     * images and resets counters, 5 play, 6 results, 7 help page, 8 about page. update and
     * drawScreen both switch on it; drawScreen has no case for 0 or 4, so those ticks leave the
     * buffer as it was.
     */
    private static int state = 0;
    /**
     * Off-screen image created in the constructor; every drawScreen case paints into it through
     * bufferGraphics, and drawFrame copies the whole image to the real screen.
     */
    private static Image bufferImage;
    private static Graphics bufferGraphics;
    private static Image logoImage1;
    private static Image logoImage2;
    /**
     * Title screen images, loaded when the logo splash ends and again on every return to state 2,
     * and released when the options screen opens; the two Selected arrow variants are drawn while
     * the matching key bit is set.
     */
    private static Image titleImage;
    private static Image startImage;
    private static Image helpImage;
    private static Image exitImage;
    private static Image aboutImage;
    private static Image titleArrowLeft;
    private static Image titleArrowLeftSelected;
    private static Image titleArrowRight;
    private static Image titleArrowRightSelected;
    private static Image optionArrowLeft;
    private static Image optionArrowRight;
    /**
     * Help and about page images, each loaded when its page opens and released when the page
     * closes back to the title.
     */
    private static Image howImage;
    private static Image aboutPageImage;
    /**
     * Options screen images, loaded on leaving the title and released on every way out of state 3.
     */
    private static Image optionImage;
    private static Image frameImage;
    /**
     * Row labels for the options screen, indexed by menuIndex 0 to 5; only the selected row's
     * label is drawn, each at its own position.
     */
    private static Image[] optionMenuImages = new Image[6];
    private static Image[] partImages = new Image[3];
    private static Image[] musicImages = new Image[3];
    private static Image[] sceneImages = new Image[3];
    private static Image[] easyImages = new Image[2];
    private static Image songImage;
    /**
     * Pause menu pictures in pairs: each even index is a normal entry and the following odd index
     * is its highlighted version, drawn over it at the same place. They are loaded when the title
     * hands over to options and are not released afterwards, so the pause menus of states 3, 5 and
     * 6 all rely on that one load.
     */
    private static Image[] menuImages = new Image[6];
    /**
     * Selection arrow on the result screen, drawn blinking under the chosen entry.
     */
    private static Image arrowImage;
    /**
     * Note and lane key images, loaded in state 4 and released whenever play ends; a pressed key
     * variant is drawn while that lane's key bit is set.
     */
    private static Image whiteNoteImage;
    private static Image blueNoteImage;
    private static Image yellowNoteImage;
    private static Image whiteKeyLeftImage;
    private static Image whiteKeyLeftPressedImage;
    private static Image whiteKeyRightImage;
    private static Image whiteKeyRightPressedImage;
    private static Image blueKeyLeftImage;
    private static Image blueKeyLeftPressedImage;
    private static Image blueKeyRightImage;
    private static Image blueKeyRightPressedImage;
    private static Image yellowKeyImage;
    private static Image yellowKeyPressedImage;
    private static Image backgroundImage;
    private static Image hpImage;
    private static Image laneBarImage;
    private static Image judgeLineImage;
    /**
     * Judgement pictures used both during play, where they flash after a hit or miss, and on the
     * result screen as labels for the counts.
     */
    private static Image coolImage;
    private static Image goodImage;
    private static Image missImage;
    private static Image barWhiteImage;
    private static Image barBlueImage;
    private static Image barYellowImage;
    /**
     * Soft-key labels loaded once when the logo splash ends and never released, so every later
     * screen can draw them at y 206 without reloading.
     */
    private static Image menuImage;
    private static Image backImage;
    private static Image okImage;
    /**
     * Animation frames of the chosen character; characterFrame cycles through them during play.
     */
    private static Image[] characterImages = new Image[4];
    /**
     * Two frames drawn in place of the character once isAlive is false; eggFrame toggles between
     * them.
     */
    private static Image[] eggImages = new Image[2];
    private static Image[] musicJacketImages = new Image[4];
    /**
     * Digit pictures indexed by value 0 to 9. The array is refilled per screen: play loads /0.png
     * to /9.png for the combo counter, and the result screen loads /00.png to /09.png.
     */
    private static Image[] digitImages = new Image[10];
    /**
     * Two frames of the hit shine; drawScreen shows frame 0 and then frame 1.
     */
    private static Image[] shineImages = new Image[2];
    private static Image comboImage;
    private static Image maxImage;
    private static Image againImage;
    private static Image scoreImage;
    private static Image maxScoreImage;
    /**
     * Per-screen tick counter, reset on most transitions. It counts to 31 on the logo and wraps at
     * 100 on options and results. During play it runs 1 to 1000 and times the animation (every
     * third tick) and the note movement (every second tick).
     */
    private static int tickCounter = 0;
    /**
     * Selected row, reused with different ranges: 0 to 3 on the title, 0 to 5 on options, and 0 or
     * 1 on results. Most transitions into a screen with another range reset it to 0.
     */
    private static int menuIndex = 0;
    private static int characterFrame = 0;
    private static int musicFrame = 0;
    private static int eggFrame = 0;
    /**
     * Both frame counts equal the lengths of characterImages and musicJacketImages, so the load
     * loops fill those arrays exactly and the frame indexes stay in range.
     */
    private static int characterFrameCount = 4;
    private static int musicFrameCount = 4;
    /**
     * False until the first play tick creates and starts the player; state 4 clears it so each new
     * round starts the music once.
     */
    private static boolean soundStarted = false;
    private static int unusedInt = 0;
    /**
     * Number of (lane, delay) pairs of noteSchedule that spawnNotes may use; it is set together
     * with the chart in state 4.
     */
    private static int totalNoteCount = 0;
    /**
     * Next chart pair to spawn; pair k sits at noteSchedule[2k] (lane) and noteSchedule[2k+1]
     * (delay).
     */
    private static int scheduleIndex = 0;
    /**
     * Number of live notes in notePositions, stored oldest first.
     */
    private static int activeNoteCount = 0;
    /**
     * Option choices 0 to 2 edited on the options screen. characterIndex picks the people image
     * set, musicIndex picks the music image set and where the character and jacket are drawn, and
     * sceneIndex picks the bg image. None of them changes the MIDI file, which is named from
     * songIndex.
     */
    private static int characterIndex = 0;
    private static int musicIndex = 0;
    private static int sceneIndex = 0;
    /**
     * 0 or 1. Value 1 selects hardNoteSchedule with 297 pairs and high score slot 0; value 0
     * selects easyNoteSchedule with 142 pairs and slot 1.
     */
    private static int difficulty = 0;
    private static int songIndex = 0;
    /**
     * Chart in use, as flat (lane, delay) pairs: lane 1 to 5, and the delay in milliseconds since
     * the previous note was spawned, the first one counted from the music start.
     */
    private static int[] noteSchedule;
    /**
     * Hard chart: its first pair spawns a lane 1 note 7000 ms after the music starts, and the
     * second pair spawns a lane 2 note 300 ms after that.
     */
    private static int[] hardNoteSchedule = {1, 7000, 2, 300, 3, 300, 4, 1400, 4, 500, 5, 500, 5, 350, 3, 1000, 3, 350, 1, 1400, 2,
        1000, 2, 350, 4, 1400, 5, 1000, 5, 350, 1, 600, 1, 700, 2, 700, 2, 700, 3, 650, 3, 700, 4, 700, 5, 300, 5,
        300, 2, 650, 2, 700, 4, 700, 4, 700, 1, 650, 1, 700, 3, 700, 5, 300, 5, 300, 1, 650, 2, 700, 1, 700, 2, 700,
        5, 650, 4, 700, 5, 700, 4, 300, 5, 300, 2, 650, 4, 700, 2, 700, 4, 700, 1, 650, 5, 700, 1, 700, 5, 300, 1,
        300, 5, 700, 4, 300, 3, 300, 2, 300, 3, 1600, 3, 700, 4, 600, 2, 700, 1, 700, 1, 300, 1, 300, 2, 650, 1,
        700, 2, 700, 1, 700, 4, 650, 5, 700, 4, 700, 5, 700, 1, 650, 5, 700, 1, 700, 5, 700, 2, 650, 4, 700, 2, 700,
        4, 700, 1, 650, 3, 700, 2, 700, 4, 700, 2, 650, 4, 700, 3, 1000, 3, 300, 1, 600, 2, 700, 4, 700, 4, 300, 4,
        350, 5, 650, 4, 700, 2, 350, 2, 350, 2, 350, 5, 700, 5, 700, 4, 700, 3, 700, 1, 700, 1, 700, 2, 1050, 3,
        350, 2, 700, 2, 700, 4, 700, 5, 700, 4, 700, 4, 700, 2, 700, 1, 700, 1, 700, 4, 700, 2, 700, 5, 700, 2, 700,
        5, 700, 3, 1050, 3, 300, 1, 300, 2, 175, 3, 175, 3, 1800, 4, 650, 5, 175, 4, 175, 5, 1800, 4, 300, 3, 300,
        2, 300, 2, 1800, 1, 700, 2, 175, 1, 175, 2, 1750, 3, 175, 1, 175, 2, 300, 3, 300, 4, 300, 5, 300, 3, 300, 4,
        700, 5, 300, 1, 300, 2, 700, 3, 300, 4, 300, 5, 700, 5, 700, 4, 80, 3, 80, 2, 80, 1, 80, 2, 2100, 4, 175, 1,
        175, 5, 1400, 5, 700, 4, 80, 3, 80, 2, 80, 1, 80, 1, 175, 2, 175, 3, 175, 3, 1400, 1, 1400, 1, 1400, 3,
        1400, 3, 1400, 5, 1400, 5, 1400, 1, 1225, 2, 175, 3, 175, 5, 1400, 4, 1400, 3, 1050, 2, 350, 5, 1700, 4,
        700, 3, 700, 2, 1400, 1, 1050, 1, 350, 1, 300, 2, 350, 3, 350, 4, 350, 5, 1400, 4, 1400, 3, 1050, 3, 350, 1,
        700, 4, 700, 2, 700, 5, 700, 4, 700, 3, 1400, 2, 1400, 1, 700, 1, 700, 2, 700, 4, 700, 5, 700, 5, 700, 4,
        700, 1, 700, 2, 700, 2, 700, 1, 700, 5, 700, 4, 700, 4, 350, 5, 350, 4, 300, 3, 350, 2, 350, 1, 1050, 1,
        350, 2, 700, 3, 700, 4, 1050, 4, 350, 1, 700, 3, 700, 2, 700, 4, 350, 5, 350, 2, 700, 5, 700, 3, 350, 4,
        350, 2, 350, 5, 700, 1, 700, 2, 700, 3, 350, 4, 350, 2, 700, 4, 700, 1, 700, 3, 350, 4, 350, 1, 700, 2, 700,
        3, 700, 5, 350, 4, 350, 5, 700, 5, 700, 3, 700, 5, 350, 1, 350, 1, 650, 4, 700, 2, 700, 3, 350, 5, 350, 1,
        700, 2, 700, 3, 700, 4, 350, 4, 350, 2, 700, 3, 700, 4, 700, 5, 350, 5, 350, 3, 700, 4, 700, 5, 700, 1, 350,
        1, 350, 4, 700, 5, 700, 1, 700, 2, 350, 2, 350, 5, 700, 1, 700, 2, 700, 3, 350, 3, 350, 1, 700, 3, 700, 5,
        700, 2, 350, 4, 350, 2, 700, 4, 700, 1, 700, 3, 350, 5, 350, 3, 1400};
    /**
     * Easy chart in the same pair format; its first note also comes 7000 ms in, and the next, in
     * lane 4, follows 2000 ms later.
     */
    private static int[] easyNoteSchedule = {1, 7000, 4, 2000, 5, 1000, 3, 1350, 1, 1750, 2, 1000, 4, 1740, 5, 1000, 1, 950, 2, 1400,
        3, 1350, 4, 1400, 2, 1250, 4, 1400, 1, 1350, 3, 1400, 1, 1250, 1, 1400, 5, 1350, 5, 1400, 2, 1250, 2, 1400,
        1, 1350, 1, 1400, 5, 1300, 2, 900, 3, 1600, 4, 1300, 1, 1400, 2, 1250, 2, 1400, 4, 1350, 5, 2100, 1, 2050,
        4, 2050, 1, 2050, 2, 1400, 4, 2050, 3, 1000, 1, 900, 4, 2050, 4, 1350, 2, 1050, 5, 1400, 1, 2100, 1, 700, 2,
        1050, 2, 1050, 4, 1400, 4, 1400, 1, 2100, 1, 700, 2, 1400, 5, 700, 5, 1400, 3, 1050, 3, 950, 3, 1800, 4,
        1000, 5, 1800, 2, 900, 2, 1800, 1, 1050, 2, 1750, 3, 950, 3, 900, 5, 1000, 2, 1000, 5, 1300, 5, 700, 2,
        2420, 5, 1750, 5, 700, 3, 845, 3, 1400, 1, 1400, 1, 1400, 3, 1400, 3, 1400, 5, 1400, 5, 1400, 1, 1225, 3,
        350, 5, 1400, 4, 1400, 3, 1050, 2, 350, 5, 1700, 3, 1400, 2, 1400, 1, 1050, 2, 1000, 5, 2100, 4, 1400, 3,
        1400, 4, 1400, 4, 2100, 3, 1400, 2, 1400, 1, 1400, 4, 1400, 4, 2100, 2, 2100, 5, 1400, 5, 1400, 2, 1000, 1,
        1050, 3, 1750, 4, 1050, 1, 1050, 5, 2100, 5, 1400, 2, 1050, 1, 1400, 3, 1050, 2, 1050, 1, 1400, 1, 1400, 3,
        1400, 4, 700, 5, 1400, 5, 1050, 1, 1000, 2, 1400, 5, 700, 2, 1400, 4, 1050, 2, 1050, 4, 1400, 3, 1400, 5,
        1400, 4, 1400, 1, 1400, 5, 1400, 2, 1400, 3, 700, 1, 700, 5, 1400, 4, 700, 4, 1400, 5, 1400, 3, 1400};
    /**
     * Lets the life gauge change at most once per judgement. Each hit or miss sets it and each +1
     * or -1 step clears it, so the per-note loop in checkHits cannot repeat a step while combo or
     * missStreak stays on the same multiple across ticks.
     */
    private static boolean gaugeStepReady = false;
    /**
     * Live notes as triplets: [3i] is lane 1 to 5, [3i+1] is the delay copied from the chart, and
     * [3i+2] is y in pixels. 100 ints hold 33 full triplets, so at most 33 notes may be live at
     * once.
     */
    private static int[] notePositions;
    /**
     * Judgement text timers. 0 means idle. checkHits sets one of them to 1 and zeroes the other
     * two, update advances it each tick and resets it to 0 at 7, and drawScreen shows the text
     * while the timer is 2 or more, which lasts five frames.
     */
    private static int coolFlashTimer = 0;
    private static int goodFlashTimer = 0;
    private static int missFlashTimer = 0;
    /**
     * Consecutive hits, reset to 0 by any miss; maxCombo keeps its peak for the result screen.
     */
    private static int combo = 0;
    /**
     * Consecutive misses since the last hit; every second one costs one life point.
     */
    private static int missStreak = 0;
    /**
     * Lane 1 to 5 that gets a shine, or 0 for none; drawScreen shows its two frames over two draws
     * and then sets it back to 0.
     */
    private static int hitEffectLane = 0;
    private static int hitEffectFrame = 0;
    private static int maxCombo = 0;
    private static int coolCount = 0;
    private static int goodCount = 0;
    private static int missCount = 0;
    /**
     * Round score: hits add to it, and each miss takes 100 off but never takes it below 0.
     */
    private static int score = 0;
    private final int initialValue;
    /**
     * Life from 0 to 20. It starts at 20 each round, rises by 1 for each ten-combo, falls by 1 for
     * every two consecutive misses, and clears isAlive when it reaches 0.
     */
    private static int lifeGauge;
    private final int unusedOffset;
    /**
     * Geometry of the life bar cover: a black rectangle gaugeBarWidth wide from y 25, with height
     * (20 - lifeGauge) * (gaugeBarBase - gaugeBarInset) / 20. At lifeGauge 15 that is 5 * 188 / 20
     * = 47 pixels.
     */
    private static int gaugeBarWidth = 4;
    private static int gaugeBarInset = 26;
    private static int gaugeBarBase = 214;
    /**
     * Cleared when life reaches 0. After that, hits still flash and remove notes but add no combo
     * or score, misses cost nothing, and the egg frames replace the character.
     */
    private static boolean isAlive;
    /**
     * Ten persisted score slots. The shown code writes only slot 0 (difficulty 1) and slot 1
     * (difficulty 0), and only for songIndex 0.
     */
    private static int[] highScores = new int[10];
    /**
     * Pause menu row 0 to 2, shared by the pause menus of options, play and results; opening or
     * closing any of them resets it to 0.
     */
    private static int subMenuIndex = 0;

    //构造方法
    public JYT21() {
        // Both final instance fields can only be assigned here, once per object.
        initialValue = 20;
        unusedOffset = 0;
        try {
            state = 0;
        } catch (Exception e) {
            System.out.println("O2Jam Error!" + e);
        }
        // The buffer size 176 by 220 matches every full-screen fillRect and setClip in drawScreen;
        // bufferGraphics stays bound to this image for the object's life.
        bufferImage = Image.createImage(176, 220); //创建绘图缓冲区
        bufferGraphics = bufferImage.getGraphics(); //获取图形绘制对象
    }

    //绘图显示方法
    public final void drawFrame(Graphics graphics) {
        // Copies the finished buffer to the given target; a null target or a missing buffer skips
        // the copy, and any other failure is printed and that frame is dropped.
        try {
            if (graphics != null && bufferImage != null) {
                // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the buffer's top-left corner lands
                // at 0,0; the same anchor is used for every image in this class.
                graphics.drawImage(bufferImage, 0, 0, 20); //显示到屏幕
            }
        } catch (Exception e) {
            System.out.println("Draw_Synch Erroe!" + e);
        }
    }

    //游戏循环与画面逻辑的更新方法
    public int update() {
        // transitionPending is consumed once per update. During unpaused play it sets songEnded,
        // so the play branch below moves to the results in this same tick. On other screens, or
        // while play is paused, it only clears quitRequested.
        if (GameBase.transitionPending) {
            if (state == 5) {
                if (!super.paused) {
                    GameBase.songEnded = true;
                } else {
                    GameBase.quitRequested = false;
                }
            } else {
                GameBase.quitRequested = false;
            }
            GameBase.transitionPending = false;
        }
        // All screen logic runs inside this one try. An exception anywhere ends the rest of the
        // tick, keeps whatever state value had already been assigned, and is only printed.
        try {
            switch (state) {
                case 0:
                    try {
                        // State 0 runs once: it loads both logos and the saved high scores, then
                        // moves on. A failed logo load is only printed, and the state still
                        // advances.
                        logoImage1 = Image.createImage("/logo3.png");
                        logoImage2 = Image.createImage("/logo4.png");
                    } catch (Exception e) {
                        System.out.println("TASK_LOAD Erroe!" + e);
                    }
                    loadScores();
                    ++state;
                    break; //任务完成，状态进程加1
                case 1:
                    // The splash is drawn before the counter increments, and the branch fires when
                    // tickCounter exceeds 30, so the logo is shown for 31 ticks.
                    drawScreen();
                    ++tickCounter;
                    if (tickCounter > 30) {
                        // The logo references are dropped before the title images load, so the
                        // System.gc call below can collect them.
                        logoImage1 = null;
                        logoImage2 = null;
                        tickCounter = 0;

                        try {
                            titleImage = Image.createImage("/title.png");
                            startImage = Image.createImage("/start.png");
                            helpImage = Image.createImage("/help.png");

                            exitImage = Image.createImage("/exit.png");
                            aboutImage = Image.createImage("/about.png");
                            titleArrowLeft = Image.createImage("/titleArrowL.png");
                            titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                            titleArrowRight = Image.createImage("/titleArrowR.png");
                            titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                            menuImage = Image.createImage("/menu.png");
                            backImage = Image.createImage("/back.png");
                            okImage = Image.createImage("/ok.png");
                        } catch (Exception e) {
                            System.out.println("TASK_LOGO Error!" + e);
                        }

                        System.gc(); //释放对象来清理内存
                        ++state;
                    }
                    break;
                case 2:
                    // The 4 and 8 key bits step menuIndex through 0 to 3 with wraparound; for
                    // example, bit 8 at row 3 gives row 0. The same bits select the pressed arrow
                    // images in drawScreen.
                    if ((GameBase.keyPressed & 4) != 0) {
                        if (menuIndex > 0) {
                            --menuIndex;
                        } else {
                            menuIndex = 3;
                        }
                    }
                    if ((GameBase.keyPressed & 8) != 0) {
                        if (menuIndex < 3) {
                            ++menuIndex;
                        } else {
                            menuIndex = 0;
                        }
                    }
                    // Either the 0x10 key bit or the 0x20000 event bit confirms the row. The row
                    // checks run one after another, but row 0 leaves menuIndex at 0 and changes
                    // state, so none of the later checks matches.
                    if ((GameBase.keyPressed & 0x10) != 0 || (GameBase.keyEvents & 0x20000) != 0) {
                        if (menuIndex == 0) { //验证选中
                            menuIndex = 0;
                            // Title images are released only on the way to options; help and about
                            // keep them loaded, so returning to state 2 from 7 or 8 needs no
                            // reload.
                            titleImage = null; //处理掉上一阶段的资源
                            startImage = null;
                            helpImage = null;
                            exitImage = null;
                            aboutImage = null;
                            titleArrowLeft = null;
                            titleArrowLeftSelected = null;
                            titleArrowRight = null;
                            titleArrowRightSelected = null;
                            // The whole options image set loads once here rather than in state 3,
                            // which runs every tick; a failed file is printed and the state still
                            // advances.
                            try {
                                optionImage = Image.createImage("/option.png");
                                frameImage = Image.createImage("/frame.png");
                                //批量创建图形
                                for (int i = 0; i < 6; ++i) {
                                    optionMenuImages[i] = Image.createImage("/optionMenu" + i + ".png");
                                }
                                //编号0-2
                                for (int i = 0; i < 3; ++i) {
                                    partImages[i] = Image.createImage("/part" + i + ".png");
                                    musicImages[i] = Image.createImage("/music" + i + ".png");
                                    sceneImages[i] = Image.createImage("/scene" + i + ".png");
                                }
                                for (int i = 0; i < 6; ++i) {
                                    menuImages[i] = Image.createImage("/menu" + i + ".png");
                                }

                                easyImages[0] = Image.createImage("/easy0.png");
                                easyImages[1] = Image.createImage("/easy1.png");
                                songImage = Image.createImage("/song0.png");
                                optionArrowLeft = Image.createImage("/optionArrowL.png");
                                optionArrowRight = Image.createImage("/optionArrowR.png");
                            } catch (Exception e) {
                                System.out.println("TASK_LOGO Error!" + e);
                            }
                            System.gc();
                            ++state;
                        }
                        if (menuIndex == 1) {
                            // how.png is loaded outside an inner try, so if it fails the outer
                            // catch skips the state change and the title stays; the about page
                            // load below behaves the same way.
                            howImage = Image.createImage("/how.png");
                            state = 7;
                        }
                        if (menuIndex == 2) {
                            aboutPageImage = Image.createImage("/about0.png");
                            state = 8;
                        }
                        if (menuIndex == 3) {
                            // Row 3 writes the scores to the record store before asking the
                            // platform to end the application.
                            saveScores();
                            notifyDestroyed();
                        }
                        // Cleared for every confirmed row, so the same 0x20000 event cannot also
                        // act on the next screen's first tick.
                        GameBase.keyEvents = 0;
                    }
                    // Drawing follows the input handling, so the frame already shows the row
                    // chosen in this tick.
                    drawScreen();
                    break;
                case 3: //选项菜单
                    // Unpaused options screen. The 0x40000 event opens the pause menu and is
                    // cleared at once, so the paused branch does not see it on the next tick and
                    // close the menu again.
                    if (!super.paused) {
                        //在未暂停情况下
                        if ((GameBase.keyEvents & 0x40000) != 0) {
                            GameBase.keyEvents = 0;
                            super.paused = true;
                        }
                        // tickCounter loops from 0 to 100 here and then restarts at 0.
                        if (tickCounter < 100) {
                            ++tickCounter;
                        } else {
                            tickCounter = 0; //循环
                        }
                        // The 1 and 2 key bits move between rows 0 to 5 with wraparound; the 8 and
                        // 4 bits below change the value in the selected row.
                        if ((GameBase.keyPressed & 1) != 0) {
                            if (menuIndex > 0) {
                                --menuIndex;
                            } else {
                                menuIndex = 5;
                            }
                        }
                        if ((GameBase.keyPressed & 2) != 0) {
                            if (menuIndex < 5) {
                                ++menuIndex;
                            } else {
                                menuIndex = 0;
                            }
                        }
                        // Rows 0 to 2 cycle through 0, 1, 2 and back, so characterIndex 2 stepped
                        // with bit 8 becomes 0. Row 4 flips difficulty between 0 and 1. Row 3 has
                        // no value to change, and row 5 reacts only to the 0x10 bit.
                        if ((GameBase.keyPressed & 8) != 0) {
                            if (menuIndex == 0) {
                                ++characterIndex;
                                if (characterIndex > 2) {
                                    characterIndex = 0;
                                }
                            }
                            if (menuIndex == 1) {
                                ++musicIndex;
                                if (musicIndex > 2) {
                                    musicIndex = 0;
                                }
                            }
                            if (menuIndex == 2) {
                                ++sceneIndex;
                                if (sceneIndex > 2) {
                                    sceneIndex = 0;
                                }
                            }
                            if (menuIndex == 4) {
                                ++difficulty;
                                if (difficulty > 1) {
                                    difficulty = 0;
                                }
                            }
                        }
                        if ((GameBase.keyPressed & 4) != 0) {
                            if (menuIndex == 0) {
                                --characterIndex;
                                if (characterIndex < 0) {
                                    characterIndex = 2;
                                }
                            }
                            if (menuIndex == 1) {
                                --musicIndex;
                                if (musicIndex < 0) {
                                    musicIndex = 2;
                                }
                            }
                            if (menuIndex == 2) {
                                --sceneIndex;
                                if (sceneIndex < 0) {
                                    sceneIndex = 2;
                                }
                            }
                            if (menuIndex == 4) {
                                --difficulty;
                                if (difficulty < 0) {
                                    difficulty = 1;
                                }
                            }
                        }
                        // The 0x20000 event leaves options for the title. Option images are
                        // released first and the title set is reloaded; menuImages stays loaded
                        // for later pause menus.
                        if ((GameBase.keyEvents & 0x20000) != 0) {
                            //处理掉上一阶段的非必须资源
                            arrowImage = null;
                            optionImage = null;
                            frameImage = null;
                            optionArrowLeft = null;
                            optionArrowRight = null;
                            for (int i = 0; i < 6; ++i) {
                                optionMenuImages[i] = null;
                            }
                            for (int i = 0; i < 3; ++i) {
                                partImages[i] = null;
                                musicImages[i] = null;
                                sceneImages[i] = null;
                            }
                            easyImages[0] = null;
                            easyImages[1] = null;
                            songImage = null;
                            System.gc();
                            //重新加载标题画面资源
                            try {
                                titleImage = Image.createImage("/title.png");
                                startImage = Image.createImage("/start.png");
                                helpImage = Image.createImage("/help.png");

                                exitImage = Image.createImage("/exit.png");
                                aboutImage = Image.createImage("/about.png");
                                titleArrowLeft = Image.createImage("/titleArrowL.png");
                                titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                titleArrowRight = Image.createImage("/titleArrowR.png");
                                titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                            } catch (Exception e) {
                                System.out.println("TASK_LOGO Error!" + e);
                            }
                            System.gc(); //释放对象来清理内存
                            menuIndex = 0;
                            tickCounter = 0; //下阶段初始所需
                            state = 2; //回到上阶段，返回标题选项
                            GameBase.keyEvents = 0;
                        }
                        // The 0x10 key on row 5 starts a round. Option images are released and
                        // state moves to 4, which loads the play images from the chosen indexes.
                        if ((GameBase.keyPressed & 0x10) != 0) {
                            if (menuIndex == 5) { //确认正式开始游戏
                                tickCounter = 0; //下阶段初始所需
                                //处理掉上一阶段的非必须资源
                                arrowImage = null;
                                optionImage = null;
                                frameImage = null;
                                optionArrowLeft = null;
                                optionArrowRight = null;
                                for (int i = 0; i < 6; ++i) {
                                    optionMenuImages[i] = null;
                                }
                                for (int i = 0; i < 3; ++i) {
                                    partImages[i] = null;
                                    musicImages[i] = null;
                                    sceneImages[i] = null;
                                }
                                easyImages[0] = null;
                                easyImages[1] = null;
                                songImage = null;
                                System.gc();
                                ++state;
                                menuIndex = 0;
                                tickCounter = 0;
                            }
                        }
                    } else { //这是选项菜单中暂停状态的处理部分
                        // Paused options screen: rows 0 to 2 wrap with the 1 and 2 key bits.
                        // Either the 0x40000 event or confirming row 0 closes the menu with no
                        // other change.
                        if ((GameBase.keyPressed & 1) != 0) {
                            if (subMenuIndex > 0) {
                                --subMenuIndex;
                            } else {
                                subMenuIndex = 2;
                            }
                        }
                        if ((GameBase.keyPressed & 2) != 0) {
                            if (subMenuIndex < 2) {
                                ++subMenuIndex;
                            } else {
                                subMenuIndex = 0;
                            }
                        }
                        if ((GameBase.keyEvents & 0x40000) != 0) {
                            super.paused = false;
                            subMenuIndex = 0;
                            GameBase.keyEvents = 0;
                        }
                        // A row is confirmed by the 0x20000 event or the 0x10 key bit.
                        if ((GameBase.keyEvents & 0x20000) != 0 || (GameBase.keyPressed & 0x10) != 0) {
                            if (subMenuIndex == 0) { //继续
                                super.paused = false;
                                subMenuIndex = 0;
                                GameBase.keyEvents = 0;
                            } else if (subMenuIndex == 1) { //返回标题选单
                                super.paused = false;
                                subMenuIndex = 0;
                                GameBase.keyEvents = 0;

                                //处理掉所有非必须资源
                                arrowImage = null;
                                // The same release as the unpaused back path, except that
                                // arrowImage is loaded again together with the title set.
                                optionImage = null;
                                frameImage = null;
                                optionArrowLeft = null;
                                optionArrowRight = null;
                                for (int i = 0; i < 6; ++i) {
                                    optionMenuImages[i] = null;
                                }
                                for (int i = 0; i < 3; ++i) {
                                    partImages[i] = null;
                                    musicImages[i] = null;
                                    sceneImages[i] = null;
                                }
                                easyImages[0] = null;
                                easyImages[1] = null;
                                songImage = null;
                                System.gc();
                                //下阶段的部分图像重新赋值
                                try {
                                    titleImage = Image.createImage("/title.png");
                                    arrowImage = Image.createImage("/arrow.png");
                                    startImage = Image.createImage("/start.png");
                                    helpImage = Image.createImage("/help.png");

                                    exitImage = Image.createImage("/exit.png");
                                    aboutImage = Image.createImage("/about.png");
                                    titleArrowLeft = Image.createImage("/titleArrowL.png");
                                    titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                    titleArrowRight = Image.createImage("/titleArrowR.png");
                                    titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                                } catch (Exception e) {
                                    System.out.println("TASK_LOGO Error!" + e);
                                }
                                System.gc(); //释放对象来清理内存
                                menuIndex = 0;
                                tickCounter = 0; //下阶段初始所需
                                state = 2; //回到上阶段，返回标题选项
                            } else if (subMenuIndex == 2) { //退出
                                // Quitting from the options pause menu ends the application
                                // without calling saveScores.
                                notifyDestroyed();
                            }
                        }
                    }
                    drawScreen();
                    break;
                case 4: //加载游戏所需的资源
                    // Runs for a single tick. It drops result-screen images, loads every play
                    // image for the chosen character, music set and scene, picks the chart, and
                    // resets all round counters. It is entered both from options and from the
                    // result screen's replay choice, so the nulls at the top clear whichever
                    // result images are still loaded.
                    try {
                        //先释放此前加载而目前不需要的资源
                        maxImage = null;
                        againImage = null;
                        scoreImage = null;
                        maxScoreImage = null;
                        arrowImage = null;
                        exitImage = null;
                        // digitImages is emptied here and refilled below with the play digit
                        // files, because the array is shared with the result screen's digits.
                        for (int i = 0; i < 10; ++i) {
                            digitImages[i] = null;
                        }
                        //重新加载或新加载的
                        whiteNoteImage = Image.createImage("/white.png");
                        // Each lane key has a normal and a pressed image; the yellow key has one
                        // pair for the single middle lane, while white and blue each have left and
                        // right pairs.
                        blueNoteImage = Image.createImage("/blue.png");
                        yellowNoteImage = Image.createImage("/yellow.png");
                        whiteKeyLeftImage = Image.createImage("/white_key_l.png");
                        whiteKeyLeftPressedImage = Image.createImage("/white_key_l2.png");
                        whiteKeyRightImage = Image.createImage("/white_key_r.png");
                        whiteKeyRightPressedImage = Image.createImage("/white_key_r2.png");
                        blueKeyLeftImage = Image.createImage("/blue_key_l.png");
                        blueKeyLeftPressedImage = Image.createImage("/blue_key_l2.png");
                        blueKeyRightImage = Image.createImage("/blue_key_r.png");
                        blueKeyRightPressedImage = Image.createImage("/blue_key_r2.png");
                        yellowKeyImage = Image.createImage("/yellow_key.png");
                        yellowKeyPressedImage = Image.createImage("/yellow_key2.png");
                        // sceneIndex picks one of three background files; for example, 1 loads
                        // /bg1.png.
                        backgroundImage = Image.createImage("/bg" + sceneIndex + ".png");
                        hpImage = Image.createImage("/hp.png");
                        laneBarImage = Image.createImage("/frame1.png");
                        judgeLineImage = Image.createImage("/frame2.png");
                        coolImage = Image.createImage("/cool.png");
                        goodImage = Image.createImage("/good.png");
                        missImage = Image.createImage("/miss.png");
                        barWhiteImage = Image.createImage("/bar_white.png");
                        barBlueImage = Image.createImage("/bar_blue.png");
                        barYellowImage = Image.createImage("/bar_yellow.png");
                        // Frame files are named from the chosen index and the frame number; for
                        // example, characterIndex 1 loads /people1_0.png to /people1_3.png.
                        for (int i = 0; i < characterFrameCount; ++i) {
                            characterImages[i] = Image.createImage("/people" + characterIndex + "_" + i + ".png");
                        }
                        for (int i = 0; i < musicFrameCount; ++i) {
                            musicJacketImages[i] = Image.createImage("/music" + musicIndex + "_" + i + ".png");
                        }
                        for (int i = 0; i < 2; ++i) {
                            eggImages[i] = Image.createImage("/egg" + i + ".png");
                        }
                        for (int i = 0; i < 10; ++i) {
                            digitImages[i] = Image.createImage("/" + i + ".png");
                        }
                        for (int i = 0; i < 2; ++i) {
                            shineImages[i] = Image.createImage("/shine" + i + ".png");
                        }
                        comboImage = Image.createImage("/combo.png");

                        // Only songIndex 0 has charts, and songIndex stays 0 throughout this
                        // class. noteSchedule refers to the chart array itself, not a copy, so
                        // nothing may write into it.
                        if (songIndex == 0) {
                            if (difficulty == 1) {
                                totalNoteCount = 297;
                                noteSchedule = hardNoteSchedule;
                            } else {
                                totalNoteCount = 142;
                                noteSchedule = easyNoteSchedule;
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("TASK_GAMELOAD Error!" + e);
                    }
                    // These resets run outside the try, so they happen even when an image load
                    // above threw.
                    gaugeStepReady = true;
                    soundStarted = false; //音乐开始播放了的标志位，要初始化
                    // A fresh note buffer each round, with no notes live and the chart back at its
                    // first pair.
                    notePositions = new int[100];
                    scheduleIndex = 0;
                    activeNoteCount = 0;
                    maxCombo = 0; //初始化相关数据
                    coolFlashTimer = 0;
                    goodFlashTimer = 0;
                    missFlashTimer = 0;
                    missStreak = 0;
                    hitEffectLane = 0;
                    combo = 0;
                    coolCount = 0;
                    goodCount = 0;
                    missCount = 0;
                    score = 0;
                    // Full life and isAlive true restore the character drawing in place of the egg
                    // frames.
                    lifeGauge = 20;
                    isAlive = true;
                    ++state;
                    break; //初始化完成，进入游戏交互显示阶段
                case 5:
                    // Music starts on the first play tick rather than in state 4. A failure to
                    // create or start the player is only printed, and the notes still run on the
                    // clock.
                    if (!soundStarted) {
                        try {
                            // The MIDI resource name comes only from songIndex, giving "0.mid",
                            // which getResourceAsStream resolves relative to this class.
                            super.player = Manager.createPlayer(this.getClass().getResourceAsStream("" + songIndex + ".mid"), "audio/midi");
                            super.player.deallocate();
                            super.player.addPlayerListener(this);
                            super.player.prefetch();
                            super.player.start();
                        } catch (Exception e) {
                            System.out.println("Sound Play!" + e);
                        }
                        // startTime is taken after start(), so the first chart delay counts from
                        // when playback began.
                        GameBase.startTime = System.currentTimeMillis(); //记录开始时间
                        soundStarted = true; //已经开始游戏
                    }
                    // On the play screen the frame is drawn before the logic, so each frame shows
                    // the note positions and judgements left by the previous tick.
                    drawScreen();
                    if (!super.paused) {
                        //在游戏正常进行中
                        if ((GameBase.keyEvents & 0x40000) != 0) {
                            // Pausing stops and closes the player. The paused branch never resumes
                            // it; it builds a new player and restarts the round.
                            GameBase.keyEvents = 0;
                            try {
                                super.player.stop();
                                super.player.deallocate();
                                super.player.close();
                            } catch (Exception e) {
                                System.out.println("Sound Stop!" + e);
                            }
                            super.paused = true; //暂停，并将菜单指示置回默认值
                            subMenuIndex = 0;
                        }
                        // The 0x20000 event leaves play for the title unless quitRequested is set.
                        // Music stops, every play image is released and the title set reloads;
                        // state is assigned before that reload, so a failed title image still
                        // leaves the game on the title screen.
                        if ((GameBase.keyEvents & 0x20000) != 0 && !GameBase.quitRequested) {
                            GameBase.keyEvents = 0;
                            try {
                                super.player.stop();
                                super.player.deallocate();
                                super.player.close();
                            } catch (Exception e) {
                                System.out.println("Sound Stop!" + e);
                            }
                            //处理掉所有非必须资源
                            whiteNoteImage = null;
                            blueNoteImage = null;
                            yellowNoteImage = null;
                            whiteKeyLeftImage = null;
                            whiteKeyLeftPressedImage = null;
                            whiteKeyRightImage = null;
                            whiteKeyRightPressedImage = null;
                            blueKeyLeftImage = null;
                            blueKeyLeftPressedImage = null;
                            blueKeyRightImage = null;
                            blueKeyRightPressedImage = null;
                            yellowKeyImage = null;
                            yellowKeyPressedImage = null;
                            backgroundImage = null;
                            hpImage = null;
                            laneBarImage = null;
                            judgeLineImage = null;
                            barWhiteImage = null;
                            barBlueImage = null;
                            barYellowImage = null;
                            maxImage = null;
                            coolImage = null;
                            goodImage = null;
                            missImage = null;
                            comboImage = null;
                            for (int i = 0; i < characterFrameCount; ++i) {
                                characterImages[i] = null;
                            }
                            for (int i = 0; i < musicFrameCount; ++i) {
                                musicJacketImages[i] = null;
                            }
                            for (int i = 0; i < 2; ++i) {
                                eggImages[i] = null;
                            }
                            for (int i = 0; i < 10; ++i) {
                                digitImages[i] = null;
                            }
                            for (int i = 0; i < 2; ++i) {
                                shineImages[i] = null;
                            }
                            System.gc();
                            // The judgement and shine state is cleared after the reload so the
                            // next round starts with no flashes showing.
                            state = 2;
                            try {
                                titleImage = Image.createImage("/title.png");
                                arrowImage = Image.createImage("/arrow.png");
                                startImage = Image.createImage("/start.png");
                                helpImage = Image.createImage("/help.png");
                                exitImage = Image.createImage("/exit.png");
                                aboutImage = Image.createImage("/about.png");
                                titleArrowLeft = Image.createImage("/titleArrowL.png");
                                titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                titleArrowRight = Image.createImage("/titleArrowR.png");
                                titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                            } catch (Exception e) {
                                System.out.println("TASK_LOGO Error!" + e);
                            }
                            coolFlashTimer = 0;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 0;
                        }
                        // tickCounter runs 1 to 1000 and then goes back to 1; the animation and
                        // movement below use only its remainders modulo 3 and 2.
                        if (tickCounter < 1000) {
                            ++tickCounter;
                        } else {
                            tickCounter = 1;
                        }
                        //人物动作控制
                        if (tickCounter % 3 == 0) {
                            // Every third tick the character and jacket frames advance through 0
                            // to 3 and wrap, so frame 3 goes back to 0, and the egg frame toggles
                            // between 0 and 1.
                            if (characterFrame < characterFrameCount - 1) {
                                ++characterFrame;
                            } else {
                                characterFrame = 0;
                            }
                            if (musicFrame < musicFrameCount - 1) {
                                ++musicFrame;
                            } else {
                                musicFrame = 0;
                            }
                            if (eggFrame == 0) {
                                ++eggFrame;
                            } else {
                                eggFrame = 0;
                            }
                        }
                        // Order per tick: at most one note spawns, all notes move 4 pixels on even
                        // ticks only, then judgement runs on the new positions. Because notes move
                        // only every second tick, checkHits sees each y value on two successive
                        // ticks.
                        spawnNotes();
                        if (tickCounter % 2 == 0) {
                            moveNotes();
                        }
                        checkHits();
                        //判定提示的显示计时
                        if (coolFlashTimer >= 1 && coolFlashTimer < 7) {
                            // The timers advance after checkHits, so a timer set to 1 in this tick
                            // is already 2 when the next frame is drawn.
                            ++coolFlashTimer;
                        }
                        if (coolFlashTimer >= 7) {
                            coolFlashTimer = 0;
                        }
                        if (goodFlashTimer >= 1 && goodFlashTimer < 7) {
                            ++goodFlashTimer;
                        }
                        if (goodFlashTimer >= 7) {
                            goodFlashTimer = 0;
                        }
                        if (missFlashTimer >= 1 && missFlashTimer < 7) {
                            ++missFlashTimer;
                        }
                        if (missFlashTimer >= 7) {
                            missFlashTimer = 0;
                        }
                        // songEnded, set at the top of update from transitionPending, ends the
                        // round: music stops, play images are released and the result images load.
                        if (GameBase.songEnded) {
                            try {
                                super.player.stop();
                                super.player.deallocate();
                                super.player.close();
                            } catch (Exception e) {
                                System.out.println("Sound Stop!" + e);
                            }
                            //处理掉所有非必须资源
                            whiteNoteImage = null;
                            blueNoteImage = null;
                            yellowNoteImage = null;
                            whiteKeyLeftImage = null;
                            whiteKeyLeftPressedImage = null;
                            whiteKeyRightImage = null;
                            whiteKeyRightPressedImage = null;
                            blueKeyLeftImage = null;
                            blueKeyLeftPressedImage = null;
                            blueKeyRightImage = null;
                            blueKeyRightPressedImage = null;
                            yellowKeyImage = null;
                            yellowKeyPressedImage = null;
                            backgroundImage = null;
                            hpImage = null;
                            laneBarImage = null;
                            judgeLineImage = null;
                            barWhiteImage = null;
                            barBlueImage = null;
                            barYellowImage = null;
                            for (int i = 0; i < characterFrameCount; ++i) {
                                characterImages[i] = null;
                            }
                            for (int i = 0; i < musicFrameCount; ++i) {
                                musicJacketImages[i] = null;
                            }
                            for (int i = 0; i < 2; ++i) {
                                eggImages[i] = null;
                            }
                            for (int i = 0; i < 10; ++i) {
                                digitImages[i] = null;
                            }
                            for (int i = 0; i < 2; ++i) {
                                shineImages[i] = null;
                            }
                            comboImage = null;
                            System.gc();
                            //打开下一阶段的资源
                            maxImage = Image.createImage("/max.png");
                            // These result-screen loads have no inner try, so if one throws,
                            // songEnded stays true and the whole block runs again on the next
                            // tick.
                            againImage = Image.createImage("/again.png");
                            scoreImage = Image.createImage("/score.png");
                            maxScoreImage = Image.createImage("/maxScore.png");
                            arrowImage = Image.createImage("/arrow.png");
                            exitImage = Image.createImage("/exit2.png");
                            for (int i = 0; i < 10; ++i) {
                                // Result digits come from /00.png to /09.png, a different set from
                                // the play digits loaded in state 4.
                                digitImages[i] = Image.createImage("/0" + i + ".png");
                            }
                            // songEnded is cleared only after the results are loaded, so the flag
                            // cannot end the next round as soon as it starts.
                            GameBase.songEnded = false;
                            ++state; //任务完成，状态进程加1
                        }
                    } else { //这是音乐游戏中暂停状态的处理部分
                        // Paused play: rows 0 to 2 wrap with the 1 and 2 key bits. Both the
                        // 0x40000 event and row 0 restart the round from the first note with a new
                        // player and a full reset, because pausing closed the old player.
                        if ((GameBase.keyPressed & 1) != 0) {
                            if (subMenuIndex > 0) {
                                --subMenuIndex;
                            } else {
                                subMenuIndex = 2;
                            }
                        }
                        if ((GameBase.keyPressed & 2) != 0) {
                            if (subMenuIndex < 2) {
                                ++subMenuIndex;
                            } else {
                                subMenuIndex = 0;
                            }
                        }
                        if ((GameBase.keyEvents & 0x40000) != 0) {
                            super.paused = false;
                            subMenuIndex = 0;
                            GameBase.keyEvents = 0;

                            //重新播放
                            try {
                                // The player is rebuilt the same way as on the first play tick,
                                // and listener registration is repeated because this is a new
                                // player object.
                                super.player = Manager.createPlayer(this.getClass().getResourceAsStream("" + songIndex + ".mid"), "audio/midi");
                                super.player.deallocate();
                                super.player.addPlayerListener(this);
                                super.player.prefetch();
                                super.player.start();
                            } catch (Exception e) {
                                System.out.println("Sound Play!" + e);
                            }
                            GameBase.startTime = System.currentTimeMillis(); //记录开始时间
                            // Resetting notePositions, scheduleIndex and startTime together
                            // restarts the chart from its 7000 ms lead-in, in step with the new
                            // playback.
                            notePositions = new int[100];
                            scheduleIndex = 0;
                            activeNoteCount = 0;
                            maxCombo = 0; //初始化相关数据
                            gaugeStepReady = false;
                            coolFlashTimer = 0;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            missStreak = 0;
                            hitEffectLane = 0;
                            combo = 0;
                            coolCount = 0;
                            goodCount = 0;
                            missCount = 0;
                            score = 0;
                            lifeGauge = 20;
                            isAlive = true;
                        }
                        if ((GameBase.keyEvents & 0x20000) != 0 || (GameBase.keyPressed & 0x10) != 0) {
                            // Row 0 does the same restart as the 0x40000 event above.
                            if (subMenuIndex == 0) { //重新开始
                                //重新播放
                                super.paused = false;
                                subMenuIndex = 0;
                                GameBase.keyEvents = 0;

                                try {
                                    super.player = Manager.createPlayer(this.getClass().getResourceAsStream("" + songIndex + ".mid"), "audio/midi");
                                    super.player.deallocate();
                                    super.player.addPlayerListener(this);
                                    super.player.prefetch();
                                    super.player.start();
                                } catch (Exception e) {
                                    System.out.println("Sound Play!" + e);
                                }
                                GameBase.startTime = System.currentTimeMillis(); //记录开始时间
                                notePositions = new int[100];
                                scheduleIndex = 0;
                                activeNoteCount = 0;
                                maxCombo = 0; //初始化相关数据
                                gaugeStepReady = false;
                                coolFlashTimer = 0;
                                goodFlashTimer = 0;
                                missFlashTimer = 0;
                                missStreak = 0;
                                hitEffectLane = 0;
                                combo = 0;
                                coolCount = 0;
                                goodCount = 0;
                                missCount = 0;
                                score = 0;
                                lifeGauge = 20;
                                isAlive = true;

                            } else if (subMenuIndex == 1) { //返回标题选单
                                // Row 1 returns to the title with the same release and reload as
                                // the unpaused back path.
                                super.paused = false;
                                subMenuIndex = 0;
                                GameBase.keyEvents = 0;
                                //处理掉所有非必须资源
                                whiteNoteImage = null;
                                blueNoteImage = null;
                                yellowNoteImage = null;
                                whiteKeyLeftImage = null;
                                whiteKeyLeftPressedImage = null;
                                whiteKeyRightImage = null;
                                whiteKeyRightPressedImage = null;
                                blueKeyLeftImage = null;
                                blueKeyLeftPressedImage = null;
                                blueKeyRightImage = null;
                                blueKeyRightPressedImage = null;
                                yellowKeyImage = null;
                                yellowKeyPressedImage = null;
                                backgroundImage = null;
                                hpImage = null;
                                laneBarImage = null;
                                judgeLineImage = null;
                                barWhiteImage = null;
                                barBlueImage = null;
                                barYellowImage = null;
                                maxImage = null;
                                coolImage = null;
                                goodImage = null;
                                missImage = null;
                                comboImage = null;
                                for (int i = 0; i < characterFrameCount; ++i) {
                                    characterImages[i] = null;
                                }
                                for (int i = 0; i < musicFrameCount; ++i) {
                                    musicJacketImages[i] = null;
                                }
                                for (int i = 0; i < 2; ++i) {
                                    eggImages[i] = null;
                                }
                                for (int i = 0; i < 10; ++i) {
                                    digitImages[i] = null;
                                }
                                for (int i = 0; i < 2; ++i) {
                                    shineImages[i] = null;
                                }
                                System.gc();
                                state = 2; //回到上阶段，返回标题选项
                                try {
                                    titleImage = Image.createImage("/title.png");
                                    arrowImage = Image.createImage("/arrow.png");
                                    startImage = Image.createImage("/start.png");
                                    helpImage = Image.createImage("/help.png");

                                    exitImage = Image.createImage("/exit.png");
                                    aboutImage = Image.createImage("/about.png");
                                    titleArrowLeft = Image.createImage("/titleArrowL.png");
                                    titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                    titleArrowRight = Image.createImage("/titleArrowR.png");
                                    titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                                } catch (Exception e) {
                                    System.out.println("TASK_LOGO Error!" + e);
                                }
                                coolFlashTimer = 0;
                                goodFlashTimer = 0;
                                missFlashTimer = 0;
                                hitEffectLane = 0;
                            } else if (subMenuIndex == 2) { //退出
                                // Quitting from the play pause menu ends the application without
                                // calling saveScores.
                                notifyDestroyed();
                            }
                        }
                    }
                    break;
                case 6: //游戏结果显示界面
                    if (!super.paused) {
                        // Result screen: the 0x20000 event and a set quitRequested both release
                        // the result images and return to the title, and the 0x40000 event opens
                        // the pause menu.
                        if ((GameBase.keyEvents & 0x20000) != 0) {
                            //处理掉所有非必须资源
                            maxImage = null;
                            coolImage = null;
                            goodImage = null;
                            missImage = null;
                            againImage = null;
                            exitImage = null;
                            arrowImage = null;
                            scoreImage = null;
                            maxScoreImage = null;
                            for (int i = 0; i < 10; ++i) {
                                digitImages[i] = null;
                            }
                            System.gc();
                            state = 2; //返回标题选单
                            //打开下一阶段的资源
                            try {
                                titleImage = Image.createImage("/title.png");
                                arrowImage = Image.createImage("/arrow.png");
                                startImage = Image.createImage("/start.png");
                                helpImage = Image.createImage("/help.png");
                                exitImage = Image.createImage("/exit.png");
                                aboutImage = Image.createImage("/about.png");
                                titleArrowLeft = Image.createImage("/titleArrowL.png");
                                titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                titleArrowRight = Image.createImage("/titleArrowR.png");
                                titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                            } catch (Exception e) {
                                System.out.println("TASK_LOGO Error!" + e);
                            }
                            menuIndex = 0;
                            tickCounter = 0; //下阶段初始所需
                            GameBase.keyEvents = 0;
                        }
                        if ((GameBase.keyEvents & 0x40000) != 0) {
                            super.paused = true; //暂停，将菜单项置回默认
                            subMenuIndex = 0;
                            GameBase.keyEvents = 0;
                        }
                        // quitRequested is cleared only after it has been acted on here; on other
                        // screens the top of update clears it whenever transitionPending is set.
                        if (GameBase.quitRequested) {
                            //处理掉所有非必须资源
                            maxImage = null;
                            coolImage = null;
                            goodImage = null;
                            missImage = null;
                            againImage = null;
                            exitImage = null;
                            arrowImage = null;
                            scoreImage = null;
                            maxScoreImage = null;
                            for (int i = 0; i < 10; ++i) {
                                digitImages[i] = null;
                            }
                            System.gc();
                            state = 2; //回到上阶段，返回标题选项
                            try {
                                titleImage = Image.createImage("/title.png");
                                arrowImage = Image.createImage("/arrow.png");
                                startImage = Image.createImage("/start.png");
                                helpImage = Image.createImage("/help.png");
                                exitImage = Image.createImage("/exit.png");
                                aboutImage = Image.createImage("/about.png");
                                titleArrowLeft = Image.createImage("/titleArrowL.png");
                                titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                titleArrowRight = Image.createImage("/titleArrowR.png");
                                titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                            } catch (Exception e) {
                                System.out.println("TASK_LOGO Error!" + e);
                            }
                            GameBase.quitRequested = false;
                        }
                        // tickCounter loops from 0 to 100 to blink the selection arrow, which
                        // drawScreen shows when tickCounter % 10 is 6 to 9.
                        if (tickCounter < 100) {
                            ++tickCounter;
                        } else {
                            tickCounter = 0; //循环
                        }
                        // The 4 and 8 key bits both toggle menuIndex between 0, replay, and 1,
                        // title.
                        if ((GameBase.keyPressed & 4) != 0 || (GameBase.keyPressed & 8) != 0) {
                            if (menuIndex == 0) {
                                menuIndex = 1;
                            } else {
                                menuIndex = 0;
                            }
                        }
                        // The 0x10 key acts on the choice. Replay goes to state 4, which reloads
                        // the play images with the same options and difficulty; the other choice
                        // reloads the title set.
                        if ((GameBase.keyPressed & 0x10) != 0) {
                            //处理掉所有非必须资源
                            maxImage = null;
                            coolImage = null;
                            goodImage = null;
                            missImage = null;
                            againImage = null;
                            exitImage = null;
                            arrowImage = null;
                            scoreImage = null;
                            maxScoreImage = null;
                            for (int i = 0; i < 10; ++i) {
                                digitImages[i] = null;
                            }
                            System.gc();
                            if (menuIndex == 0) {
                                state = 4; //再来一局
                            } else {
                                state = 2; //返回标题选单
                                //打开下一阶段的资源
                                try {
                                    titleImage = Image.createImage("/title.png");
                                    arrowImage = Image.createImage("/arrow.png");
                                    startImage = Image.createImage("/start.png");
                                    helpImage = Image.createImage("/help.png");
                                    exitImage = Image.createImage("/exit.png");
                                    aboutImage = Image.createImage("/about.png");
                                    titleArrowLeft = Image.createImage("/titleArrowL.png");
                                    titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                    titleArrowRight = Image.createImage("/titleArrowR.png");
                                    titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                                } catch (Exception e) {
                                    System.out.println("TASK_LOGO Error!" + e);
                                }
                            }
                            menuIndex = 0;
                            tickCounter = 0; //下阶段初始所需
                        }
                    } else { //这是结果界面中暂停状态的处理部分

                        // Paused result screen: rows wrap from 0 to 2. Row 0 or the 0x40000 event
                        // closes the menu, row 1 goes to the title, and row 2 saves and ends.
                        if ((GameBase.keyPressed & 1) != 0) {
                            if (subMenuIndex > 0) {
                                --subMenuIndex;
                            } else {
                                subMenuIndex = 2;
                            }
                        }
                        if ((GameBase.keyPressed & 2) != 0) {
                            if (subMenuIndex < 2) {
                                ++subMenuIndex;
                            } else {
                                subMenuIndex = 0;
                            }
                        }
                        if ((GameBase.keyEvents & 0x40000) != 0) {
                            super.paused = false;
                            subMenuIndex = 0;
                            GameBase.keyEvents = 0;
                        }
                        if ((GameBase.keyEvents & 0x20000) != 0 || (GameBase.keyPressed & 0x10) != 0) {
                            if (subMenuIndex == 0) { //继续
                                super.paused = false;
                                subMenuIndex = 0;
                                GameBase.keyEvents = 0;
                            } else if (subMenuIndex == 1) { //返回标题选单
                                super.paused = false;
                                subMenuIndex = 0;
                                GameBase.keyEvents = 0;
                                state = 2; //回到上阶段，返回标题选项
                                try {
                                    titleImage = Image.createImage("/title.png");
                                    arrowImage = Image.createImage("/arrow.png");
                                    startImage = Image.createImage("/start.png");
                                    helpImage = Image.createImage("/help.png");
                                    exitImage = Image.createImage("/exit.png");
                                    aboutImage = Image.createImage("/about.png");
                                    titleArrowLeft = Image.createImage("/titleArrowL.png");
                                    titleArrowLeftSelected = Image.createImage("/titleArrowL1.png");
                                    titleArrowRight = Image.createImage("/titleArrowR.png");
                                    titleArrowRightSelected = Image.createImage("/titleArrowR1.png");
                                } catch (Exception e) {
                                    System.out.println("TASK_LOGO Error!" + e);
                                }
                                menuIndex = 0;
                                tickCounter = 0; //下阶段初始所需
                            } else if (subMenuIndex == 2) { //保存分数后退出
                                saveScores();
                                notifyDestroyed();
                            }
                        }
                    }
                    drawScreen();
                    break;
                case 7: //游戏说明
                    // Help page: the 0x10 key or the 0x20000 event drops the page image and
                    // returns to the title, whose images were kept while the page was shown.
                    if ((GameBase.keyPressed & 0x10) != 0 || (GameBase.keyEvents & 0x20000) != 0) {
                        //上阶段的资源要处理掉
                        howImage = null;
                        System.gc();
                        state = 2; //返回标题选单
                        GameBase.keyEvents = 0;
                    }
                    drawScreen();
                    break;
                case 8: //关于
                    // The about page returns to the title in the same way as the help page.
                    if ((GameBase.keyPressed & 0x10) != 0 || (GameBase.keyEvents & 0x20000) != 0) {
                        //上阶段的资源要处理掉
                        aboutPageImage = null;
                        System.gc();
                        state = 2; //返回标题选单
                        GameBase.keyEvents = 0;
                    }
                    drawScreen();
                    break;
            }
        } catch (Exception e) {
            System.out.println("Game_Synch Erroe!" + e);
        }

        // Always returns 0, whatever state ran and whether an exception was caught.
        return 0;
    }

    //绘图控制方法，具体图片处理部分
    private void drawScreen() {
        // Paints the current state into the off-screen buffer only; drawFrame shows it. An
        // exception, such as a null image after a failed load, is printed and the rest of that
        // frame is skipped.
        try {
            switch (state) {
                case 1:
                    // The logo splash clears to white and draws both logos.
                    bufferGraphics.setColor(0xFFFFFF); //绘图颜色
                    bufferGraphics.fillRect(0, 0, 176, 220);
                    bufferGraphics.drawImage(logoImage1, 28, 60, 20);
                    bufferGraphics.drawImage(logoImage2, 33, 126, 20);
                    break;
                case 2:
                    bufferGraphics.setColor(0xFFFFFF); //绘图颜色
                    bufferGraphics.fillRect(0, 0, 176, 220);
                    bufferGraphics.drawImage(titleImage, 0, 0, 20);
                    // The pressed arrow is drawn on the tick its bit is set, which is the same
                    // tick in which update moves the row.
                    if ((GameBase.keyPressed & 4) != 0) {
                        //左键按下时显示按下状态的箭头
                        bufferGraphics.drawImage(titleArrowLeftSelected, 54, 137, 20);
                    } else {
                        bufferGraphics.drawImage(titleArrowLeft, 54, 137, 20);
                    }
                    if ((GameBase.keyPressed & 8) != 0) {
                        //右键按下时显示按下状态的箭头
                        bufferGraphics.drawImage(titleArrowRightSelected, 113, 137, 20);
                    } else {
                        bufferGraphics.drawImage(titleArrowRight, 113, 137, 20);
                    }
                    // Only one row picture is drawn at a time, always at 66,134, chosen by
                    // menuIndex 0 to 3.
                    if (menuIndex == 0) {
                        bufferGraphics.drawImage(startImage, 66, 134, 20);
                    } else if (menuIndex == 1) {
                        bufferGraphics.drawImage(helpImage, 66, 134, 20);
                    } else if (menuIndex == 2) {
                        bufferGraphics.drawImage(aboutImage, 66, 134, 20);
                    } else if (menuIndex == 3) {
                        bufferGraphics.drawImage(exitImage, 66, 134, 20);
                    }
                    bufferGraphics.drawImage(okImage, 4, 206, 20);
                    break;
                case 3:
                    //画的顺序，决定前后景。
                    bufferGraphics.drawImage(optionImage, 0, 0, 20);
                    // Each choice sits at x 59 + index * 32, so indexes 0, 1 and 2 land at 59, 91
                    // and 123. The selection frame at 58 + index * 32, one pixel higher, outlines
                    // it.
                    bufferGraphics.drawImage(partImages[characterIndex], 59 + characterIndex * 32, 43, 20); //角色
                    bufferGraphics.drawImage(musicImages[musicIndex], 59 + musicIndex * 32, 73, 20); //音乐
                    bufferGraphics.drawImage(sceneImages[sceneIndex], 59 + sceneIndex * 32, 103, 20); //场景
                    bufferGraphics.drawImage(songImage, 68, 141, 20); //曲目
                    bufferGraphics.drawImage(easyImages[difficulty], 71, 167, 20); //难度
                    if (menuIndex == 0) {
                        bufferGraphics.drawImage(frameImage, 58 + characterIndex * 32, 42, 20); //角色框
                        bufferGraphics.drawImage(optionMenuImages[menuIndex], 22, 49, 20);
                    }
                    if (menuIndex == 1) {
                        bufferGraphics.drawImage(frameImage, 58 + musicIndex * 32, 72, 20); //音乐
                        bufferGraphics.drawImage(optionMenuImages[menuIndex], 22, 79, 20);
                    }
                    if (menuIndex == 2) {
                        bufferGraphics.drawImage(frameImage, 58 + sceneIndex * 32, 102, 20); //场景
                        bufferGraphics.drawImage(optionMenuImages[menuIndex], 22, 108, 20);
                    }
                    // Row 4 shows arrows around the difficulty picture instead of a frame; rows 3
                    // and 5 show only their label.
                    if (menuIndex == 4) {
                        bufferGraphics.drawImage(optionArrowLeft, 61, 167, 20); //难度左箭头
                        bufferGraphics.drawImage(optionArrowRight, 98, 167, 20); //难度右箭头
                        bufferGraphics.drawImage(optionMenuImages[menuIndex], 22, 165, 20);
                    }
                    if (menuIndex == 3) {
                        bufferGraphics.drawImage(optionMenuImages[menuIndex], 22, 139, 20);
                    }
                    if (menuIndex == 5) {
                        bufferGraphics.drawImage(optionMenuImages[menuIndex], 119, 170, 20);
                    }
                    // Unpaused screens show back at the lower left and menu at the lower right,
                    // and the pause menu swaps in ok and back. The normal menu entries are drawn
                    // first and the highlighted picture for subMenuIndex is drawn over its entry.
                    if (!super.paused) {
                        bufferGraphics.drawImage(backImage, 4, 206, 20);
                        bufferGraphics.drawImage(menuImage, 150, 206, 20);
                    } else {
                        bufferGraphics.drawImage(menuImages[0], 53, 80, 20);
                        bufferGraphics.drawImage(menuImages[2], 45, 110, 20);
                        bufferGraphics.drawImage(menuImages[4], 70, 140, 20);
                        if (subMenuIndex == 0) {
                            bufferGraphics.drawImage(menuImages[1], 53, 80, 20);
                        } else if (subMenuIndex == 1) {
                            bufferGraphics.drawImage(menuImages[3], 45, 110, 20);
                        } else if (subMenuIndex == 2) {
                            bufferGraphics.drawImage(menuImages[5], 70, 140, 20);
                        }
                        bufferGraphics.drawImage(okImage, 4, 206, 20);
                        bufferGraphics.drawImage(backImage, 150, 206, 20);
                    }
                    break;
                case 5:
                    //背景框
                    bufferGraphics.setColor(0x000000); //绘图颜色
                    // Paint order on the play screen: lit lane bars, notes, keys, judgement text
                    // and combo go down first. The right panel, character, lane frame strips,
                    // gauge, judge line and shine are drawn over them.
                    bufferGraphics.fillRect(0, 0, 176, 220);
                    //画闪亮的条
                    //对白键左键的处理
                    if ((GameBase.keyPressed & 0x100) != 0 || (GameBase.keyHeld & 0x100) != 0) {
                        // A lane lights while its bit is set in keyPressed or keyHeld. Lanes 1 to
                        // 5 use bits 0x100, 0x80, 0x200, 0x400 and 0x800, the same bits checkHits
                        // tests.
                        bufferGraphics.drawImage(barWhiteImage, 2 - drawOffsetX, 115, 20);
                    }
                    //对蓝键左键的处理
                    if ((GameBase.keyPressed & 0x80) != 0 || (GameBase.keyHeld & 0x80) != 0) {
                        bufferGraphics.drawImage(barBlueImage, 22 - drawOffsetX, 115, 20);
                    }
                    //对蓝键右键的处理
                    if ((GameBase.keyPressed & 0x400) != 0 || (GameBase.keyHeld & 0x400) != 0) {
                        bufferGraphics.drawImage(barBlueImage, 60 - drawOffsetX, 115, 20);
                    }
                    //对黄键的处理
                    if ((GameBase.keyPressed & 0x200) != 0 || (GameBase.keyHeld & 0x200) != 0) {
                        bufferGraphics.drawImage(barYellowImage, 36 - drawOffsetX, 115, 20);
                    }
                    //对白键右键的处理
                    if ((GameBase.keyPressed & 0x800) != 0 || (GameBase.keyHeld & 0x800) != 0) {
                        bufferGraphics.drawImage(barWhiteImage, 74 - drawOffsetX, 115, 20);
                    }
                    //画乐符
                    for (int i = 0; i < activeNoteCount; ++i) {
                        // Notes at y 0 are skipped, so a note first appears after its first move
                        // to y 4.
                        if (notePositions[i * 3 + 2] > 0) {
                            int lane = notePositions[i * 3];
                            switch (lane) {
                                case 1:
                                    //白1
                                    bufferGraphics.drawImage(whiteNoteImage, 3 - drawOffsetX, notePositions[i * 3 + 2], 20);
                                    break;
                                case 2:
                                    //蓝1
                                    bufferGraphics.drawImage(blueNoteImage, 22 - drawOffsetX, notePositions[i * 3 + 2], 20);
                                    break;
                                case 3:
                                    //黄
                                    bufferGraphics.drawImage(yellowNoteImage, 37 - drawOffsetX, notePositions[i * 3 + 2], 20);
                                    break;
                                case 4:
                                    //蓝2
                                    bufferGraphics.drawImage(blueNoteImage, 60 - drawOffsetX, notePositions[i * 3 + 2], 20);
                                    break;
                                case 5:
                                    //白2
                                    bufferGraphics.drawImage(whiteNoteImage, 75 - drawOffsetX, notePositions[i * 3 + 2], 20);
                                    break;
                            }
                        }
                    }
                    //画按键
                    //对白键左键的处理
                    if ((GameBase.keyPressed & 0x100) != 0 || (GameBase.keyHeld & 0x100) != 0) {
                        bufferGraphics.drawImage(whiteKeyLeftPressedImage, 2 - drawOffsetX, 187, 20);
                    } else {
                        bufferGraphics.drawImage(whiteKeyLeftImage, 2 - drawOffsetX, 187, 20);
                    }
                    //对蓝键左键的处理
                    if ((GameBase.keyPressed & 0x80) != 0 || (GameBase.keyHeld & 0x80) != 0) {
                        bufferGraphics.drawImage(blueKeyLeftPressedImage, 22 - drawOffsetX, 187, 20);
                    } else {
                        bufferGraphics.drawImage(blueKeyLeftImage, 22 - drawOffsetX, 187, 20);
                    }
                    //对蓝键右键的处理
                    if ((GameBase.keyPressed & 0x400) != 0 || (GameBase.keyHeld & 0x400) != 0) {
                        bufferGraphics.drawImage(blueKeyRightPressedImage, 60 - drawOffsetX, 187, 20);
                    } else {
                        bufferGraphics.drawImage(blueKeyRightImage, 60 - drawOffsetX, 187, 20);
                    }
                    //对黄键的处理
                    if ((GameBase.keyPressed & 0x200) != 0 || (GameBase.keyHeld & 0x200) != 0) {
                        bufferGraphics.drawImage(yellowKeyPressedImage, 36 - drawOffsetX, 187, 20);
                    } else {
                        bufferGraphics.drawImage(yellowKeyImage, 36 - drawOffsetX, 187, 20);
                    }
                    //对白键右键的处理
                    if ((GameBase.keyPressed & 0x800) != 0 || (GameBase.keyHeld & 0x800) != 0) {
                        bufferGraphics.drawImage(whiteKeyRightPressedImage, 74 - drawOffsetX, 187, 20);
                    } else {
                        bufferGraphics.drawImage(whiteKeyRightImage, 74 - drawOffsetX, 187, 20);
                    }
                    //画判定提示
                    if (coolFlashTimer >= 2) {
                        // At most one timer is nonzero at a time, because checkHits zeroes the
                        // other two whenever it sets one, so the three pictures at the same spot
                        // never overlap.
                        bufferGraphics.drawImage(coolImage, 30 - drawOffsetX, 102, 20);
                    }
                    if (goodFlashTimer >= 2) {
                        bufferGraphics.drawImage(goodImage, 30 - drawOffsetX, 102, 20);
                    }
                    if (missFlashTimer >= 2) {
                        bufferGraphics.drawImage(missImage, 30 - drawOffsetX, 102, 20);
                    }
                    //画Combo
                    drawCombo();
                    //画人物形象内容
                    bufferGraphics.drawImage(backgroundImage, 96, 0, 20);
                    // The character position depends on both musicIndex and characterIndex because
                    // each music set is laid out differently; for example, music 1 with character
                    // 0 draws the character at 118,73.
                    if (isAlive) {
                        if (musicIndex == 0) {
                            if (characterIndex == 0) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 110, 73, 20);
                            } else if (characterIndex == 1) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 114, 76, 20);
                            } else if (characterIndex == 2) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 114, 76, 20);
                            }
                            bufferGraphics.drawImage(musicJacketImages[musicFrame], 106, 110, 20);
                        } else if (musicIndex == 1) {
                            if (characterIndex == 0) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 118, 73, 20);
                            } else if (characterIndex == 1) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 122, 76, 20);
                            } else if (characterIndex == 2) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 122, 76, 20);
                            }
                            bufferGraphics.drawImage(musicJacketImages[musicFrame], 108, 110, 20);
                        } else if (musicIndex == 2) {
                            if (characterIndex == 0) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 121, 72, 20);
                            } else if (characterIndex == 1) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 125, 75, 20);
                            } else if (characterIndex == 2) {
                                bufferGraphics.drawImage(characterImages[characterFrame], 125, 76, 20);
                            }
                            bufferGraphics.drawImage(musicJacketImages[musicFrame], 102, 87, 20);
                        }
                    } else {
                        // With isAlive false the egg frames replace both the character and the
                        // jacket.
                        bufferGraphics.drawImage(eggImages[eggFrame], 121, 136, 20);
                    }
                    //画底标
                    for (int i = 0; i < 28; ++i) {
                        // 28 strips 8 pixels apart cover y 0 to 224, which spans the full
                        // 220-pixel height.
                        bufferGraphics.drawImage(laneBarImage, -1, i * 8, 20);
                    }
                    // The life bar picture goes down first; the black cover drawn next hides its
                    // lost part.
                    bufferGraphics.drawImage(hpImage, 92, 0, 20);
                    bufferGraphics.setColor(0x000000); //设置绘图颜色，遮盖已失去的生命值部分
                    // At lifeGauge 20 the cover height is 0, and at lifeGauge 0 it is 188 pixels
                    // from y 25.
                    bufferGraphics.fillRect(96, 25, gaugeBarWidth, (20 - lifeGauge) * (gaugeBarBase - gaugeBarInset) / 20);
                    bufferGraphics.setClip(0, 0, 176, 220);
                    bufferGraphics.drawImage(judgeLineImage, 1, 185, 20);
                    //画光
                    if (hitEffectLane > 0) {
                        // The shine x positions follow the lane order of the notes: two white
                        // outer lanes, two blue lanes, and yellow in the middle.
                        switch (hitEffectLane) {
                            case 1:
                                //白1
                                bufferGraphics.drawImage(shineImages[hitEffectFrame], 0 - drawOffsetX, 175, 20);
                                break;
                            case 2:
                                //蓝1
                                bufferGraphics.drawImage(shineImages[hitEffectFrame], 17 - drawOffsetX, 175, 20);
                                break;
                            case 3:
                                //黄
                                bufferGraphics.drawImage(shineImages[hitEffectFrame], 36 - drawOffsetX, 175, 20);
                                break;
                            case 4:
                                //蓝2
                                bufferGraphics.drawImage(shineImages[hitEffectFrame], 55 - drawOffsetX, 175, 20);
                                break;
                            case 5:
                                //白2
                                bufferGraphics.drawImage(shineImages[hitEffectFrame], 72 - drawOffsetX, 175, 20);
                                break;
                        }
                        // The shine frame advances per draw, not per tick, so a hit shows frame 0
                        // and then frame 1 before hitEffectLane returns to 0.
                        ++hitEffectFrame;
                        if (hitEffectFrame == 2) {
                            hitEffectLane = 0;
                            hitEffectFrame = 0;
                        }
                    }
                    if (!super.paused) {
                        bufferGraphics.drawImage(backImage, 4, 206, 20);
                        bufferGraphics.drawImage(menuImage, 150, 206, 20);
                    } else {
                        //暂停菜单
                        bufferGraphics.drawImage(menuImages[0], 53, 80, 20);
                        bufferGraphics.drawImage(menuImages[2], 45, 110, 20);
                        bufferGraphics.drawImage(menuImages[4], 70, 140, 20);
                        if (subMenuIndex == 0) {
                            bufferGraphics.drawImage(menuImages[1], 53, 80, 20);
                        } else if (subMenuIndex == 1) {
                            bufferGraphics.drawImage(menuImages[3], 45, 110, 20);
                        } else if (subMenuIndex == 2) {
                            bufferGraphics.drawImage(menuImages[5], 70, 140, 20);
                        }
                        bufferGraphics.drawImage(okImage, 4, 206, 20);
                        bufferGraphics.drawImage(backImage, 150, 206, 20);
                    }
                    break;
                case 6:
                    bufferGraphics.setColor(0x001400); //绘图颜色
                    bufferGraphics.fillRect(0, 0, 176, 220);
                    bufferGraphics.drawImage(maxImage, 20, 107, 20);
                    bufferGraphics.drawImage(coolImage, 43, 32, 20);
                    bufferGraphics.drawImage(goodImage, 43, 57, 20);
                    bufferGraphics.drawImage(missImage, 34, 82, 20);
                    bufferGraphics.drawImage(scoreImage, 45, 132, 20);
                    bufferGraphics.drawImage(maxScoreImage, 34, 157, 20);
                    bufferGraphics.drawImage(againImage, 60, 182, 20);
                    bufferGraphics.drawImage(exitImage, 140, 182, 20);
                    // The arrow blinks, and its x is 45 for replay or 125 for title.
                    if (tickCounter % 10 > 5) {
                        bufferGraphics.drawImage(arrowImage, 45 + menuIndex * 80, 182, 20);
                    }
                    // drawResults also updates the stored best score, so the result screen has to
                    // be drawn for a new best to be recorded.
                    drawResults();
                    if (!super.paused) {
                        bufferGraphics.drawImage(backImage, 4, 206, 20);
                        bufferGraphics.drawImage(menuImage, 150, 206, 20);
                    } else {
                        bufferGraphics.drawImage(menuImages[0], 53, 80, 20);
                        bufferGraphics.drawImage(menuImages[2], 45, 110, 20);
                        bufferGraphics.drawImage(menuImages[4], 70, 140, 20);
                        if (subMenuIndex == 0) {
                            bufferGraphics.drawImage(menuImages[1], 53, 80, 20);
                        } else if (subMenuIndex == 1) {
                            bufferGraphics.drawImage(menuImages[3], 45, 110, 20);
                        } else if (subMenuIndex == 2) {
                            bufferGraphics.drawImage(menuImages[5], 70, 140, 20);
                        }
                        bufferGraphics.drawImage(okImage, 4, 206, 20);
                        bufferGraphics.drawImage(backImage, 150, 206, 20);
                    }
                    break;
                case 7: //显示游戏介绍
                    bufferGraphics.setColor(0x000000); //绘图颜色
                    bufferGraphics.fillRect(0, 0, 176, 220);
                    bufferGraphics.drawImage(howImage, 0, 16, 20);
                    bufferGraphics.drawImage(backImage, 4, 206, 20);
                    break;
                case 8: //显示关于
                    bufferGraphics.setColor(0x000000); //绘图颜色
                    bufferGraphics.fillRect(0, 0, 176, 220);
                    bufferGraphics.drawImage(aboutPageImage, 0, 6, 20);
                    bufferGraphics.drawImage(backImage, 4, 206, 20);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Draw_Game Error!" + e);
        }
    }

    private void spawnNotes() {
        // Delays are relative: startTime is reset at each spawn, so each chart delay counts from
        // the previous note, not from the song start.
        int elapsed = (int) (System.currentTimeMillis() - GameBase.startTime); //距上一个乐符生成经过的时间（ms），以此来决定乐符的诞生
        // Only one note can spawn per call, so several notes whose delays have already passed come
        // out on successive ticks. Once totalNoteCount pairs are used, no more notes appear, and
        // the round continues until songEnded.
        if (scheduleIndex < totalNoteCount && elapsed >= noteSchedule[scheduleIndex * 2 + 1]) {
            notePositions[activeNoteCount * 3] = noteSchedule[scheduleIndex * 2]; //乐符所在判定带编号
            notePositions[activeNoteCount * 3 + 1] = noteSchedule[scheduleIndex * 2 + 1]; //然后是生成时间间隔
            notePositions[activeNoteCount * 3 + 2] = 0; //最后是y坐标
            ++scheduleIndex;
            ++activeNoteCount;
            // Resetting the clock here is what makes the next pair's delay relative to this spawn.
            GameBase.startTime = System.currentTimeMillis(); //记录本次生成的时间
        }
    }

    private void moveNotes() { //乐符下降
        // update calls this every second tick, so a note goes from y 0 to the miss line at 188 in
        // 47 moves, about 94 ticks.
        for (int i = 0; i < activeNoteCount; ++i) {
            notePositions[i * 3 + 2] += 4;
        }
    }

    private void checkHits() {
        // Scans the notes oldest first. A judgement depends only on y and on the lane's bit in
        // keyPressed: y 176 or 180 gives good, y 184 gives cool, and y 188 or more is a miss.
        // Notes move in steps of 4 from 0, so these are the only y values they can hold in that
        // range.
        for (int i = 0; i < activeNoteCount; ++i) {
            // A good press on a note sets goodFlashTimer to 1, and the removal at the end of this
            // method then takes the oldest note out.
            if (notePositions[i * 3 + 2] == 180 || notePositions[i * 3 + 2] == 176) { //good的判定位置
                switch (notePositions[i * 3]) {
                    case 1:
                        if ((GameBase.keyPressed & 0x100) != 0) {
                            goodFlashTimer = 1;
                            coolFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 1;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                goodCount++;
                                // Good is worth 100 plus 50 for each full 20 of combo, counted
                                // after this hit: at combo 25 that is 100 + 1 * 50 = 150.
                                score += 100 + (combo / 20 * 50);
                            }
                        }
                        break;
                    case 2:
                        if ((GameBase.keyPressed & 0x80) != 0) {
                            goodFlashTimer = 1;
                            coolFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 2;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                goodCount++;
                                score += 100 + (combo / 20 * 50);
                            }
                        }
                        break;
                    case 3:
                        if ((GameBase.keyPressed & 0x200) != 0) {
                            goodFlashTimer = 1;
                            coolFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 3;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                goodCount++;
                                score += 100 + (combo / 20 * 50);
                            }
                        }
                        break;
                    case 4:
                        if ((GameBase.keyPressed & 0x400) != 0) {
                            goodFlashTimer = 1;
                            coolFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 4;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                goodCount++;
                                score += 100 + (combo / 20 * 50);
                            }
                        }
                        break;
                    case 5:
                        if ((GameBase.keyPressed & 0x800) != 0) {
                            goodFlashTimer = 1;
                            coolFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 5;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                goodCount++;
                                score += 100 + (combo / 20 * 50);
                            }
                        }
                        break;
                }
            }
            // A press on the same lane bit at y 184 is judged cool instead of good.
            if (notePositions[i * 3 + 2] == 184) { //cool的判定位置
                switch (notePositions[i * 3]) {
                    case 1:
                        if ((GameBase.keyPressed & 0x100) != 0) {
                            coolFlashTimer = 1;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 1;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                coolCount++;
                                // Cool is worth 200 plus 100 for each full 20 of combo: combo 40
                                // gives 200 + 2 * 100 = 400.
                                score += 200 + (combo / 20 * 100);
                            }
                        }
                        break;
                    case 2:
                        if ((GameBase.keyPressed & 0x80) != 0) {
                            coolFlashTimer = 1;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 2;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                coolCount++;
                                score += 200 + (combo / 20 * 100);
                            }
                        }
                        break;
                    case 3:
                        if ((GameBase.keyPressed & 0x200) != 0) {
                            coolFlashTimer = 1;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 3;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                coolCount++;
                                score += 200 + (combo / 20 * 100);
                            }
                        }
                        break;
                    case 4:
                        if ((GameBase.keyPressed & 0x400) != 0) {
                            coolFlashTimer = 1;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 4;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                coolCount++;
                                score += 200 + (combo / 20 * 100);
                            }
                        }
                        break;
                    case 5:
                        if ((GameBase.keyPressed & 0x800) != 0) {
                            coolFlashTimer = 1;
                            goodFlashTimer = 0;
                            missFlashTimer = 0;
                            hitEffectLane = 5;
                            if (isAlive) {
                                gaugeStepReady = true;
                                missStreak = 0;
                                ++combo;
                                coolCount++;
                                score += 200 + (combo / 20 * 100);
                            }
                        }
                        break;
                }
            }
            //加血：每连击10次，生命值+1，上限20
            if (isAlive) {
                // This check runs for every note in the loop, so gaugeStepReady is what limits it
                // to one step. Combo 10 adds 1 life and clears the flag; combo 11 sets the flag
                // again but is not a multiple of 10, so the next gain waits for combo 20.
                if (combo >= 10 && combo % 10 == 0 && gaugeStepReady) {
                    lifeGauge = lifeGauge + 1;
                    gaugeStepReady = false;
                }
                if (lifeGauge >= 20) {
                    lifeGauge = 20;
                }
            }
            // The peak is tracked every pass, so maxCombo already holds the best run when the
            // results are shown.
            if (combo > maxCombo) {
                maxCombo = combo;
            }
            //减血：乐符越过判定位置即为miss
            if (notePositions[i * 3 + 2] >= 188) {
                // A note at y 188 or more counts as a miss; missFlashTimer set to 1 triggers the
                // removal of the oldest note at the end of this method.
                missFlashTimer = 1;
                coolFlashTimer = 0;
                goodFlashTimer = 0;
                if (isAlive) {
                    gaugeStepReady = true;
                    // The score loses 100 but never goes below 0; for example, 60 becomes 0.
                    if (score - 100 > 0) {
                        score -= 100;
                    } else {
                        score = 0;
                    }
                    combo = 0;
                    missCount = missCount + 1;
                    missStreak++;
                }
                if (isAlive) {
                    // Two misses in a row cost one life point: the first makes missStreak 1 with
                    // no loss, and the second makes it 2 and takes 1. A hit in between resets
                    // missStreak to 0.
                    if (missStreak >= 2 && missStreak % 2 == 0 && gaugeStepReady) { //每连续miss 2次，减一次血
                        --lifeGauge;
                        gaugeStepReady = false;
                    }
                    // Once life is 0, the player stays out for the rest of the round; only state 4
                    // or a restart sets isAlive again.
                    if (lifeGauge <= 0) {
                        lifeGauge = 0;
                        isAlive = false;
                    }
                }
            }
        }
        //生命扣完
        if (!isAlive) {
            // Holds the gauge at 0 after isAlive is cleared, so the cover stays full height.
            lifeGauge = 0;
        }

        // One note is removed per tick in which a judgement set a timer to 1. The removed note is
        // index 0, the oldest and lowest, because notes are appended at y 0 and all move together.
        if (coolFlashTimer == 1 || goodFlashTimer == 1 || missFlashTimer == 1) {
            removeFirstNote();
        }
    }

    private void removeFirstNote() { //删除第一个乐符
        // Shifts every later triplet down one slot and keeps the oldest-first order. With
        // activeNoteCount 3, triplets 1 and 2 move to slots 0 and 1 and the count becomes 2.
        for (int i = 1; i < activeNoteCount; ++i) {
            notePositions[(i - 1) * 3] = notePositions[i * 3]; //乐符所在判定带编号
            notePositions[(i - 1) * 3 + 1] = notePositions[i * 3 + 1]; //然后是生成时间间隔
            notePositions[(i - 1) * 3 + 2] = notePositions[i * 3 + 2]; //最后是y坐标
        }
        // checkHits calls this only after a judgement on a live note, so the count stays at 0 or
        // more.
        --activeNoteCount;
    }

    private void drawCombo() {
        // Shown from combo 2 upward. The digits drawn are those of combo - 1, spread by digit
        // count: combo 25 draws 2 at x 30 and 4 at x 50, and combo 8 draws 7 at x 40.
        if (combo > 1) {
            bufferGraphics.drawImage(comboImage, 35, 28, 20);
            if (combo <= 10) {
                bufferGraphics.drawImage(digitImages[combo - 1], 40, 46, 20);
            } else if (combo <= 100) {
                bufferGraphics.drawImage(digitImages[(combo - 1) / 10], 30, 46, 20);
                bufferGraphics.drawImage(digitImages[(combo - 1) % 10], 50, 46, 20);
            } else {
                bufferGraphics.drawImage(digitImages[(combo - 1) / 100], 20, 46, 20);
                bufferGraphics.drawImage(digitImages[(combo - 1) % 100 / 10], 40, 46, 20);
                bufferGraphics.drawImage(digitImages[(combo - 1) % 100 % 10], 60, 46, 20);
            }
        }
    }

    private void drawResults() {
        // Works on local copies so the digit loops can divide them down without changing the real
        // counters.
        int digitIndex = 0;
        int maxComboValue = maxCombo;
        int coolValue = coolCount;
        int goodValue = goodCount;
        int missValue = missCount;
        int scoreValue = score;
        int bestScore = 0;
        // Drawing also records the high score. On each frame, a score above the stored best for
        // the current difficulty replaces it, and the updated best is the one shown; with any
        // songIndex other than 0, bestScore stays 0.
        if (songIndex == 0) {
            if (difficulty == 1) {
                if (score > highScores[0]) {
                    highScores[0] = score;
                }
                bestScore = highScores[0];
            } else {
                if (score > highScores[1]) {
                    highScores[1] = score;
                }
                bestScore = highScores[1];
            }
        }
        //从个位起自右向左逐位绘制
        if (maxComboValue >= 10) {
            // Digits are drawn right to left from x 150, 9 pixels apart: maxCombo 123 draws 3 at
            // 150, 2 at 141 and 1 at 132. Values under 10 take the single-digit branch, so 0 still
            // shows one digit.
            while (maxComboValue >= 10) {
                bufferGraphics.drawImage(digitImages[maxComboValue % 10], 150 - digitIndex * 9, 107, 20); //当前最低位
                maxComboValue /= 10; //去掉最低位
                ++digitIndex; //右起的序号
            }
            bufferGraphics.drawImage(digitImages[maxComboValue % 10], 150 - digitIndex * 9, 107, 20); //最高位
        } else {
            bufferGraphics.drawImage(digitImages[maxComboValue], 150, 107, 20); //个位
        }
        digitIndex = 0; //继续使用
        if (coolValue >= 10) {
            while (coolValue >= 10) {
                bufferGraphics.drawImage(digitImages[coolValue % 10], 150 - digitIndex * 9, 32, 20);
                coolValue /= 10;
                ++digitIndex;
            }
            bufferGraphics.drawImage(digitImages[coolValue % 10], 150 - digitIndex * 9, 32, 20);
        } else {
            bufferGraphics.drawImage(digitImages[coolValue], 150, 32, 20);
        }
        digitIndex = 0; //继续使用
        if (goodValue >= 10) {
            while (goodValue >= 10) {
                bufferGraphics.drawImage(digitImages[goodValue % 10], 150 - digitIndex * 9, 57, 20);
                goodValue /= 10;
                ++digitIndex;
            }
            bufferGraphics.drawImage(digitImages[goodValue % 10], 150 - digitIndex * 9, 57, 20);
        } else {
            bufferGraphics.drawImage(digitImages[goodValue], 150, 57, 20);
        }
        digitIndex = 0; //继续使用
        if (missValue >= 10) {
            while (missValue >= 10) {
                bufferGraphics.drawImage(digitImages[missValue % 10], 150 - digitIndex * 9, 82, 20);
                missValue /= 10;
                ++digitIndex;
            }
            bufferGraphics.drawImage(digitImages[missValue % 10], 150 - digitIndex * 9, 82, 20);
        } else {
            bufferGraphics.drawImage(digitImages[missValue], 150, 82, 20);
        }
        digitIndex = 0; //继续使用
        // The score uses the same layout; 12450 puts 0 at x 150 and 1 at x 114.
        if (scoreValue >= 10) {
            while (scoreValue >= 10) {
                bufferGraphics.drawImage(digitImages[scoreValue % 10], 150 - digitIndex * 9, 132, 20);
                scoreValue /= 10;
                ++digitIndex;
            }
            bufferGraphics.drawImage(digitImages[scoreValue % 10], 150 - digitIndex * 9, 132, 20);
        } else {
            bufferGraphics.drawImage(digitImages[scoreValue], 150, 132, 20);
        }
        digitIndex = 0; //继续使用
        // The best score is either a loaded slot, a multiple of 50, or a score set during this
        // run.
        if (bestScore >= 10) {
            while (bestScore >= 10) {
                bufferGraphics.drawImage(digitImages[bestScore % 10], 150 - digitIndex * 9, 157, 20);
                bestScore /= 10;
                ++digitIndex;
            }
            bufferGraphics.drawImage(digitImages[bestScore % 10], 150 - digitIndex * 9, 157, 20);
        } else {
            bufferGraphics.drawImage(digitImages[bestScore], 150, 157, 20);
        }

        digitIndex = 0;
    }

    private void saveScores() {
        try {
            // Opens the store, creating it if needed, and writes all ten slots as one record of
            // ten ints.
            RecordStore store = RecordStore.openRecordStore("JYT21", true);
            int numRecords = store.getNumRecords();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            for (int i = 0; i < 10; ++i) {
                // Each slot is divided by 50, so 1234 is stored as 24 and reads back as 1200.
                dataStream.writeInt(highScores[i] / 50); //以50为单位保存
            }
            byte[] data = byteStream.toByteArray();
            // The first save adds the record, which gets record ID 1 in a new store; later saves
            // overwrite that same ID.
            if (numRecords <= 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            byteStream.close();
            dataStream.close();
            store.closeRecordStore();
            store = null;
        } catch (Exception e) {
            System.out.println("Saving error!");
            e.printStackTrace();
        }
    }

    private void loadScores() {
        try {
            // Opens the store, creating it if needed, so the first run finds an empty store rather
            // than an error.
            RecordStore store = RecordStore.openRecordStore("JYT21", true);
            // With no record, all ten slots start at 0.
            if (store.getNumRecords() <= 0) { //尚无记录
                for (int i = 0; i < 10; ++i) {
                    highScores[i] = 0;
                }
            } else {
                // Record 1 is read as ten ints; a record shorter than 40 bytes makes readInt
                // throw, which is printed and leaves the slots read so far.
                byte[] data = store.getRecord(1);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
                DataInputStream dataStream = new DataInputStream(byteStream);
                for (int i = 0; i < 10; ++i) {
                    // Multiplying by 50 undoes the division in saveScores, so a stored 24 becomes
                    // 1200.
                    highScores[i] = dataStream.readInt() * 50; //以50为单位保存
                }
                byteStream.close();
                dataStream.close();
            }
            store.closeRecordStore();
            store = null;
        } catch (Exception e) {
            System.out.println("Loading error!");
            e.printStackTrace();
        }
    }
}
