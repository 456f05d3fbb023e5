import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that JYT21 extends. It shows one full-screen Canvas, turns keys into the bits that
 * JYT21 tests, runs the game loop, and tells JYT21 when the song ends or the phone interrupts.
 */
public abstract class GameBase extends MIDlet implements PlayerListener, Runnable {

    /**
     * Key bits: UP 1, DOWN 2, LEFT 4, RIGHT 8, FIRE 0x10; lanes 1 to 5 (white, blue, yellow,
     * blue, white) 0x100, 0x80, 0x200, 0x400, 0x800; left soft key 0x20000, right 0x40000.
     */
    public static int keyPressed = 0; //本帧按下的键，每次update之后清除
    public static int keyHeld = 0; //仍按住的键，松开时清除
    public static int keyEvents = 0; //按下后尚未处理的键，只由JYT21清除
    public static boolean transitionPending = false;
    public static boolean songEnded = false;
    public static boolean quitRequested = false;
    public static long startTime = 0;
    protected boolean paused = false;
    protected Player player;
    private Canvas canvas;
    private Thread loopThread;
    private int pressedSinceTick = 0; //上一帧之后按下的键，下一帧开始时交给keyPressed

    public abstract int update();

    public abstract void drawFrame(Graphics graphics);

    protected void startApp() {
        if (canvas != null) {
            transitionPending = true; //从中断中恢复
            return;
        }
        canvas = new Canvas() {
            protected void paint(Graphics graphics) {
                drawFrame(graphics);
            }

            protected void keyPressed(int keyCode) {
                int bit = keyBit(keyCode);
                synchronized (GameBase.this) {
                    pressedSinceTick |= bit;
                }
                keyHeld |= bit;
                keyEvents |= bit;
            }

            protected void keyReleased(int keyCode) {
                keyHeld &= ~keyBit(keyCode);
            }

            // The loop runs while the canvas is shown; the host hides it when the MIDlet ends.
            protected void showNotify() {
                loopThread = new Thread(GameBase.this);
                loopThread.start();
            }

            protected void hideNotify() {
                loopThread = null;
            }
        };
        canvas.setFullScreenMode(true); //全屏 176 x 220
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
        quitRequested = true; //来电等中断
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void playerUpdate(Player p, String event, Object eventData) {
        if (PlayerListener.END_OF_MEDIA.equals(event)) {
            transitionPending = true; //乐曲播放完毕
        }
    }

    //游戏循环，约每50ms一帧
    public void run() {
        Thread thread = Thread.currentThread();
        while (loopThread == thread) {
            long tickStart = System.currentTimeMillis();
            synchronized (this) { //一帧的逻辑不与按键交错
                keyPressed = pressedSinceTick;
                pressedSinceTick = 0;
                update();
                keyPressed = 0;
            }
            canvas.repaint();
            canvas.serviceRepaints();
            long wait = 50 - (System.currentTimeMillis() - tickStart);
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    private int keyBit(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM1: return 0x100;
            case Canvas.KEY_NUM2: return 0x80;
            case Canvas.KEY_NUM3: return 0x200;
            case Canvas.KEY_NUM4: return 0x400;
            case Canvas.KEY_NUM5: return 0x800;
            case -6: return 0x20000; //左软键
            case -7: return 0x40000; //右软键
        }
        switch (canvas.getGameAction(keyCode)) {
            case Canvas.UP: return 1;
            case Canvas.DOWN: return 2;
            case Canvas.LEFT: return 4;
            case Canvas.RIGHT: return 8;
            case Canvas.FIRE: return 0x10;
        }
        return 0;
    }
}
