/*
 * Runs the JYT21 game in MicroEmulator's headless host and checks its menus, rounds, scoring, life
 * gauge and saved best scores from the outside. Each test launches a fresh MIDlet with start(),
 * sends key codes through the emulator's display access, and polls the game's private fields by
 * reflection until the expected value appears or fifteen seconds pass. Polling takes the MIDlet's
 * lock, so a field is never read halfway through a tick. Tests that call checkHits or the score
 * methods directly first stop the game, so no tick competes with them. JUnit runs the methods in
 * name order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts JYT21 in MicroEmulator's headless host, as a phone would, and drives it through
 * GameBase: keys through the canvas, the song's end through playerUpdate, interruptions
 * through pauseApp and startApp.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JYT21Test {

    /**
     * Raw key codes sent to the emulator's display; GameBase maps -6 and -7 straight to the
     * soft-key bits and passes the rest through the canvas's getGameAction.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    /**
     * Host options for every launch: an in-memory record store, the system class loader for the
     * MIDlet, and the JYT21 class to start.
     */
    static final String[] HOST_ARGS = {"--rms", "memory", "--appclassloader", "system", "JYT21"};
    /**
     * The MIDlet under test, replaced on every launch so the helpers always act on the current
     * one.
     */
    static JYT21 game;

    /**
     * State 1 is the first screen and holds logoImage1; by state 2 that image has been released.
     */
    @Test
    public void startShowsLogoThenTitleAndReadsBestScores() throws Exception {
        Headless.main(HOST_ARGS);
        game = (JYT21) MIDletBridge.getCurrentMIDlet();
        waitFor("state", 1);
        assertNotNull(get("logoImage1"));
        waitFor("state", 2);
        assertNull(get("logoImage1"));
        // Stored values are read back multiplied by 50, so the 7 and 3 written here come back as
        // 350 and 150 once the MIDlet is restarted in the same emulator.
        writeRecord(new int[] {7, 3, 0, 0, 0, 0, 0, 0, 0, 0});
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        game = (JYT21) MIDletBridge.getCurrentMIDlet();
        waitFor("state", 2);
        assertEquals(350, highScores()[0]);
        assertEquals(150, highScores()[1]);
    }

    /**
     * The title menu has four rows that wrap: LEFT from row 0 goes to 3, and RIGHT from 3 back to
     * 0.
     */
    @Test
    public void titleCyclesAndFireSelects() throws Exception {
        start();
        choose(0);
        press(LEFT);
        waitFor("menuIndex", 3);
        press(RIGHT);
        waitFor("menuIndex", 0);
        press(RIGHT);
        waitFor("menuIndex", 1);
        press(LEFT);
        waitFor("menuIndex", 0);
        press(FIRE);
        waitFor("state", 3);
    }

    /**
     * Row 1 opens state 7 and leaves it on FIRE; row 2 opens state 8 and leaves it on the left
     * soft key.
     */
    @Test
    public void helpAndAboutOpenAndReturn() throws Exception {
        start();
        choose(1);
        press(SOFT_LEFT);
        waitFor("state", 7);
        press(FIRE);
        waitFor("state", 2);
        choose(2);
        press(FIRE);
        waitFor("state", 8);
        press(SOFT_LEFT);
        waitFor("state", 2);
    }

    /**
     * The store starts empty, and leaving through the exit row writes one record of ten ints.
     */
    @Test
    public void exitSavesBestScoresAndEnds() throws Exception {
        start();
        assertEquals(0, RecordStore.openRecordStore("JYT21", true).getNumRecords());
        exitFromTitle();
        assertEquals(10, readRecord().length);
    }

    /**
     * In the options screen UP from row 0 wraps to row 5. After the changes, difficulty 1 is
     * chosen, so the round loads 297 notes from the hard schedule.
     */
    @Test
    public void optionsChangeValuesAndStartChosenChart() throws Exception {
        start();
        openOptions();
        press(UP);
        waitFor("menuIndex", 5);
        press(DOWN);
        waitFor("menuIndex", 0);
        stepOption(0, LEFT, "characterIndex", 2);
        stepOption(1, RIGHT, "musicIndex", 1);
        stepOption(2, LEFT, "sceneIndex", 2);
        stepOption(4, RIGHT, "difficulty", 1);
        press(SOFT_LEFT);
        waitFor("state", 2);
        startRound(1);
        assertEquals(297, get("totalNoteCount"));
        assertSame(get("hardNoteSchedule"), get("noteSchedule"));
    }

    /**
     * The right soft key in state 3 opens a pause menu of three rows. Row 0 resumes and keeps
     * state 3, row 1 goes to the title, and row 2 ends the MIDlet.
     */
    @Test
    public void optionsPauseMenu() throws Exception {
        start();
        openOptions();
        press(SOFT_RIGHT);
        waitForPaused(true);
        press(DOWN);
        waitFor("subMenuIndex", 1);
        press(UP);
        waitFor("subMenuIndex", 0);
        press(FIRE);
        waitForPaused(false);
        assertEquals(3, get("state"));
        pauseAndChoose(1);
        waitFor("state", 2);
        openOptions();
        pauseAndChoose(2);
        waitForEnd();
    }

    /**
     * A held key, not only a press, changes the frame: the right white key's pressed image appears
     * under lane 5 while '5' is down. The first note in lane 1 falls from y 8 to 184, where '1'
     * scores a cool of 200. The lane 4 note struck at 176 adds a good of 100 and makes a combo of
     * 2. The same note then passes unhit, costing 100, resetting the combo and leaving the best
     * combo at 2.
     */
    @Test
    public void notesSpawnFallAndAreJudged() throws Exception {
        start();
        startRound(0);
        assertEquals(142, get("totalNoteCount"));
        assertEquals(0, get("activeNoteCount"));
        DisplayAccess display = MIDletBridge.getMIDletAccess(game).getDisplayAccess();
        display.keyPressed('5');
        waitUntil("the held right white key drawn under lane 5",
                () -> pixel("bufferImage", 85, 195) == pixel("whiteKeyRightPressedImage", 0, 0));
        display.keyReleased('5');
        spawn();
        assertEquals(1, notes()[0]);
        waitForY(8);
        waitForY(184);
        press('1');
        waitFor("coolCount", 1);
        assertEquals(200, get("score"));
        assertEquals(4, notes()[0]); //the second note, spawned 2000 ms after the first
        waitForY(176);
        press('4');
        waitFor("goodCount", 1);
        assertEquals(300, get("score"));
        assertEquals(2, get("combo"));
        waitFor("missCount", 1);
        assertEquals(200, get("score"));
        assertEquals(0, get("combo"));
        assertEquals(2, get("maxCombo"));
    }

    /**
     * A round at difficulty 0 raises slot 1 of the best scores to 200, and slot 0 stays 0.
     */
    @Test
    public void songEndShowsResultsAndRaisesBest() throws Exception {
        start();
        startRound(0);
        hitFirstNoteCool();
        endSong();
        assertEquals(1, get("coolCount"));
        assertEquals(200, get("score"));
        waitForBest(1, 200);
        assertEquals(0, highScores()[0]);
    }

    /**
     * Pausing stops the player. FIRE on row 0 restarts the round with a new player and the
     * schedule back at 0. A second right soft key while paused also leaves the menu with a new
     * player.
     */
    @Test
    public void playPauseMenu() throws Exception {
        start();
        startRound(0);
        Player first = game.player;
        spawn();
        press(SOFT_RIGHT);
        waitForPaused(true);
        assertTrue(first.getState() != Player.STARTED);
        press(FIRE);
        waitForNewPlayer(first);
        assertFalse(game.paused);
        assertEquals(0, get("scheduleIndex"));
        Player second = game.player;
        press(SOFT_RIGHT);
        waitForPaused(true);
        press(SOFT_RIGHT);
        waitForNewPlayer(second);
        pauseAndChoose(1);
        waitFor("state", 2);
        startRound(0);
        pauseAndChoose(2);
        waitForEnd();
    }

    /**
     * The left soft key during a round returns to the title and leaves the player stopped.
     */
    @Test
    public void leftSoftKeyAbandonsRound() throws Exception {
        start();
        startRound(0);
        press(SOFT_LEFT);
        waitFor("state", 2);
        assertTrue(game.player.getState() != Player.STARTED);
    }

    /**
     * From the results screen (state 6), FIRE replays at the same difficulty, so 297 notes again.
     * Results row 1 returns to the title. The left soft key also returns, with the pending key
     * bits cleared and maxImage released. Finally the 200-point best is saved as 4, since 200 / 50
     * = 4.
     */
    @Test
    public void resultsAgainExitBackAndSaveQuit() throws Exception {
        start();
        startRound(1);
        endSong();
        press(FIRE);
        waitFor("state", 5);
        assertEquals(297, get("totalNoteCount"));
        endSong();
        press(RIGHT);
        waitFor("menuIndex", 1);
        press(FIRE);
        waitFor("state", 2);
        startRound(0);
        endSong();
        press(SOFT_LEFT);
        waitFor("state", 2);
        waitForKeyEvents(0);
        assertEquals(2, get("state"));
        assertNull(get("maxImage"));
        startRound(0);
        hitFirstNoteCool();
        endSong();
        waitForBest(1, 200);
        pauseAndChoose(2);
        waitForEnd();
        assertEquals(4, readRecord()[1]);
    }

    /**
     * A host pause followed by a resume sets both quitRequested and transitionPending. The game
     * answers by going to the title and clearing both flags.
     */
    @Test
    public void interruptionEndsRoundAndReturnsToTitle() throws Exception {
        start();
        startRound(0);
        MIDletBridge.getMIDletAccess(game).pauseApp();
        MIDletBridge.getMIDletAccess(game).startApp();
        waitFor("state", 2);
        assertFalse(GameBase.quitRequested);
        assertFalse(GameBase.transitionPending);
    }

    /**
     * Each judge call lets the combo rise by one before any bonus. A cool at 184 from combo 19
     * reaches 20 and scores 200 + 100 = 300. A good at 176 from 18 scores only 100. A good at 180
     * from 39 reaches 40 and scores 100 + 2 * 50 = 200. A note at 188 with no key is a miss of
     * 100: 300 falls to 200 and 50 falls to 0.
     */
    @Test
    public void scoringOfHitsAndMisses() throws Exception {
        stoppedGame();
        judge(184, 0x100, 19, 0);
        assertEquals(300, get("score")); //cool 200 + 100 at combo 20
        judge(176, 0x100, 18, 0);
        assertEquals(100, get("score")); //good 100, combo 19 has no bonus
        judge(180, 0x100, 39, 0);
        assertEquals(200, get("score")); //good 100 + 2 * 50 at combo 40
        judge(188, 0, 5, 300);
        assertEquals(200, get("score"));
        judge(188, 0, 5, 50);
        assertEquals(0, get("score"));
        // Key 0x80 belongs to lane 2, so the lane 1 note is neither judged nor removed.
        judge(184, 0x80, 5, 0); //wrong lane key: nothing
        assertEquals(0, get("score"));
        assertEquals(1, get("activeNoteCount"));
    }

    /**
     * A cool from combo 9 adds one point of life, and life stops at 20. With the streak at 0, the
     * first and third misses leave life alone and the second takes one. Once life reaches 0 the
     * player is dead: a cool still removes the note but changes neither score nor combo.
     */
    @Test
    public void lifeGaugeGainsAndLosses() throws Exception {
        stoppedGame();
        set("lifeGauge", 15);
        judge(184, 0x100, 9, 0);
        assertEquals(16, get("lifeGauge"));
        set("lifeGauge", 20);
        judge(184, 0x100, 19, 0);
        assertEquals(20, get("lifeGauge"));
        set("missStreak", 0);
        judge(188, 0, 0, 0);
        assertEquals(20, get("lifeGauge"));
        judge(188, 0, 0, 0);
        assertEquals(19, get("lifeGauge"));
        judge(188, 0, 0, 0);
        assertEquals(19, get("lifeGauge"));
        set("lifeGauge", 1);
        judge(188, 0, 0, 0);
        assertEquals(0, get("lifeGauge"));
        assertEquals(Boolean.FALSE, get("isAlive"));
        judge(184, 0x100, 4, 500);
        assertEquals(500, get("score"));
        assertEquals(4, get("combo"));
        assertEquals(0, get("activeNoteCount"));
    }

    /**
     * Saving divides by 50: 12350 is stored as 247 and 100 as 2. A one-int record loads only slot
     * 0, as 3 * 50 = 150, and leaves slot 1 at 100.
     */
    @Test
    public void recordStoreRoundTrip() throws Exception {
        stoppedGame();
        int[] best = highScores();
        best[0] = 12350;
        best[1] = 100;
        call("saveScores");
        assertEquals(247, readRecord()[0]);
        assertEquals(2, readRecord()[1]);
        best[0] = 0;
        call("loadScores");
        assertEquals(12350, best[0]);
        writeRecord(new int[] {3});
        call("loadScores");
        assertEquals(150, best[0]);
        assertEquals(100, best[1]);
    }

    // ---- helpers ----

    static void start() throws Exception {
        // Each call launches a new MIDlet. GameBase's statics are not reset by that launch, so the
        // test clears them itself.
        Headless.main(HOST_ARGS);
        game = (JYT21) MIDletBridge.getCurrentMIDlet();
        GameBase.keyEvents = 0; //a new phone VM starts with no pending keys or flags
        GameBase.transitionPending = false;
        GameBase.quitRequested = false;
        GameBase.songEnded = false;
        waitFor("state", 2);
    }

    /** A game whose loop has ended, so the test alone touches its fields. */
    static void stoppedGame() throws Exception {
        // Leaving through the exit row ends the game loop. The fields checkHits reads are then
        // reset to a living player with no score, no miss streak and full life.
        start();
        exitFromTitle();
        set("isAlive", Boolean.TRUE);
        set("score", 0);
        set("missStreak", 0);
        set("lifeGauge", 20);
    }

    /** One note in lane 1 at y, judged once with the keys given, as one tick's checkHits. */
    static void judge(int y, int keys, int combo, int score) throws Exception {
        set("coolFlashTimer", 0);
        set("goodFlashTimer", 0);
        set("missFlashTimer", 0);
        set("notePositions", new int[] {1, 0, y, 0, 0, 0});
        set("activeNoteCount", 1);
        set("combo", combo);
        set("score", score);
        // Set directly because no tick is running, so nothing copies or clears keyPressed before
        // checkHits reads it.
        GameBase.keyPressed = keys;
        call("checkHits");
    }

    /** Opens the pause menu with the right soft key and takes a row with FIRE. */
    static void pauseAndChoose(int row) throws Exception {
        // Entering the menu takes the cursor to row 0, so one DOWN reaches row 1.
        press(SOFT_RIGHT);
        waitForPaused(true);
        if (row == 1) {
            press(DOWN);
        } else if (row == 2) {
            press(UP); //wraps from the first row to the last
        }
        waitFor("subMenuIndex", row);
        press(FIRE);
    }

    static void exitFromTitle() throws Exception {
        choose(3);
        press(FIRE);
        waitForEnd();
    }

    /**
     * RIGHT moves the title cursor one row in a cycle of four, so each step waits for (before + 1)
     * % 4.
     */
    static void choose(int item) throws Exception {
        while ((Integer) get("menuIndex") != item) {
            int before = (Integer) get("menuIndex");
            press(RIGHT);
            waitFor("menuIndex", (before + 1) % 4);
        }
    }

    static void openOptions() throws Exception {
        choose(0);
        press(FIRE);
        waitFor("state", 3);
    }

    /**
     * DOWN moves the options cursor through six rows, wrapping from 5 to 0.
     */
    static void option(int row) throws Exception {
        while ((Integer) get("menuIndex") != row) {
            int before = (Integer) get("menuIndex");
            press(DOWN);
            waitFor("menuIndex", (before + 1) % 6);
        }
    }

    /**
     * Row 4 (difficulty) cycles through two values and the other rows through three. Passing step
     * 2 with LEFT means one step back, for example 0 becomes (0 + 2) % 3 = 2.
     */
    static void stepOption(int row, int key, String field, int step) throws Exception {
        option(row);
        int before = (Integer) get(field);
        int count = row == 4 ? 2 : 3;
        press(key);
        waitFor(field, (before + step) % count);
    }

    /**
     * Row 5 of the options starts the round. The test waits for both state 5 and the started
     * sound, so the player exists before the caller uses it.
     */
    static void startRound(int difficulty) throws Exception {
        openOptions();
        if ((Integer) get("difficulty") != difficulty) {
            stepOption(4, RIGHT, "difficulty", 1);
        }
        option(5);
        press(FIRE);
        waitFor("state", 5);
        waitFor("soundStarted", Boolean.TRUE);
    }

    /** Moves the spawn clock past any gap, so the next tick spawns the next note. */
    static void spawn() throws Exception {
        int before = (Integer) get("scheduleIndex");
        // Moves the clock ten seconds back, so the game sees that much more time as having passed.
        GameBase.startTime = System.currentTimeMillis() - 10000;
        waitFor("scheduleIndex", before + 1);
    }

    /** Spawns the first note (lane 1) and presses its key at the cool line: score 200. */
    static void hitFirstNoteCool() throws Exception {
        spawn();
        waitForY(184);
        press('1');
        waitFor("coolCount", 1);
    }

    /**
     * Sends the player's end-of-media event the way the host would, then waits for the results
     * state.
     */
    static void endSong() throws Exception {
        game.playerUpdate(game.player, PlayerListener.END_OF_MEDIA, null);
        waitFor("state", 6);
    }

    /**
     * Pressing and releasing at once still counts as a press. The release clears only keyHeld, and
     * the next tick picks the key up from the bits gathered since the previous tick.
     */
    static void press(int keyCode) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(game).getDisplayAccess();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
    }

    /**
     * Reads one packed ARGB pixel from the named image field.
     */
    static int pixel(String image, int x, int y) throws Exception {
        int[] rgb = new int[1];
        ((Image) get(image)).getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    static int[] notes() throws Exception {
        return (int[]) get("notePositions");
    }

    static int[] highScores() throws Exception {
        return (int[]) get("highScores");
    }

    /**
     * Looks first in JYT21 and falls back to GameBase for the fields declared there.
     */
    static Field field(String name) throws Exception {
        Field f;
        try {
            f = JYT21.class.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            f = GameBase.class.getDeclaredField(name);
        }
        f.setAccessible(true);
        return f;
    }

    static Object get(String name) throws Exception {
        return field(name).get(game);
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(game, value);
    }

    static void call(String method) throws Exception {
        Method m = JYT21.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(game);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls every millisecond for up to fifteen seconds. On timeout the message includes the
     * game's state, to show where the flow stopped.
     */
    static void waitUntil(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (state " + get("state") + ")");
            }
            Thread.sleep(1);
        }
    }

    /** Reads between ticks: the game loop runs each tick holding the MIDlet's lock. */
    static boolean holds(Condition condition) throws Exception {
        // Same lock GameBase.run holds around update, so a condition sees a whole tick or none of
        // it.
        synchronized (game) {
            return condition.holds();
        }
    }

    static void waitFor(final String name, final Object value) throws Exception {
        waitUntil(name + " == " + value, () -> value.equals(get(name)));
    }

    static void waitForY(final int y) throws Exception {
        waitUntil("note at y " + y, () -> notes()[2] == y);
    }

    static void waitForPaused(final boolean paused) throws Exception {
        waitUntil("paused " + paused, () -> game.paused == paused);
    }

    static void waitForNewPlayer(final Player old) throws Exception {
        waitUntil("a new player", () -> game.player != old);
    }

    static void waitForKeyEvents(final int events) throws Exception {
        waitUntil("keyEvents " + events, () -> GameBase.keyEvents == events);
    }

    static void waitForBest(final int slot, final int best) throws Exception {
        waitUntil("best " + best, () -> highScores()[slot] == best);
    }

    static void waitForEnd() throws Exception {
        waitUntil("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
    }

    /**
     * Writes the ints as 4-byte big-endian values. It adds record 1 when the store is empty and
     * overwrites it otherwise.
     */
    static void writeRecord(int[] values) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < values.length; ++i) {
            out.writeInt(values[i]);
        }
        RecordStore store = RecordStore.openRecordStore("JYT21", true);
        if (store.getNumRecords() == 0) {
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
        } else {
            store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        }
        store.closeRecordStore();
    }

    static int[] readRecord() throws Exception {
        RecordStore store = RecordStore.openRecordStore("JYT21", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        // The record holds 4-byte ints only, so its size divided by 4 gives the count of values.
        int[] values = new int[store.getRecordSize(1) / 4];
        for (int i = 0; i < values.length; ++i) {
            values[i] = in.readInt();
        }
        store.closeRecordStore();
        return values;
    }
}
