/*
 * Starts the dictionary program: startApp picks a language index from the device locale, shows the
 * progress screen and starts a thread whose run creates the persistent store and the main screen,
 * then shows it. The statics are shared by the whole program. The other screens read language,
 * bookmarks and the flags. show, showAlert, exit and redraw all use the instance saved by the
 * constructor, so none of them works before the platform has built the MIDlet. exit saves the
 * store through destroyApp and then calls notifyDestroyed.
 */
package src;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.WidgetOwner;
import unnamed.MainScreen;
import unnamed.PersistentStore;
import unnamed.ProgressScreen;

/**
 * The MIDlet: shows the progress screen, loads the record store and the dictionary
 * off the UI thread, then shows the main screen.
 */
public final class XDict extends MIDlet implements Runnable {
    // key codes of MicroEmulator's device
    public static final int keyUp = -1;
    public static final int keyDown = -2;
    public static final int keyLeft = -3;
    public static final int keyRight = -4;
    public static final int keyFire = -5;
    public static final int leftSoftKey = -6;
    public static final int rightSoftKey = -7;
    public static final int keyClear = -8;
    public static final int backKey = -11;

    public static int language;                 // 0 traditional Chinese, 1 simplified Chinese, 2 English
    public static ProgressScreen progressScreen;
    public static PersistentStore bookmarks;    // category 0 bookmarks, 1 history
    public static boolean lowStorage;
    public static Object cache;
    public static boolean readOnly;
    public static boolean noHistory;
    private static XDict midlet;

    public XDict() {
        midlet = this;
    }

    public static XDict instance() {
        return midlet;
    }

    protected void startApp() {
        if (Display.getDisplay(this).getCurrent() != null) {
            return; // resumed: the store and the screens are kept as they were
        }
        String locale = System.getProperty("microedition.locale");
        // A null locale, or one not starting with zh, gives 2. Otherwise the result is 1 if "CN"
        // appears anywhere in the locale and 0 if it does not, so "zh-CN" gives 1, "zh-TW" and
        // "zh-HK" give 0, and "en-US" gives 2.
        language = locale == null || !locale.startsWith("zh") ? 2 : locale.indexOf("CN") != -1 ? 1 : 0;
        progressScreen = new ProgressScreen();
        show(progressScreen);
        new Thread(this).start();
    }

    public void run() {
        // The store is created before the main screen is built and shown, so bookmarks is set by
        // the time the main screen appears.
        bookmarks = new PersistentStore();
        MainScreen main = new MainScreen(null);
        main.buildLayout();
        show(main);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // The store is still null if the MIDlet is destroyed before run has created it.
        if (bookmarks != null) {
            bookmarks.saveAll();
        }
    }

    public static void show(Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    public static void showAlert(Alert alert, Displayable next) {
        Display.getDisplay(midlet).setCurrent(alert, next);
    }

    public static void exit() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    /** Repaints the screen shown. */
    public static void redraw(WidgetOwner screen) {
        Displayable shown = Display.getDisplay(midlet).getCurrent();
        if (shown instanceof Canvas) {
            ((Canvas) shown).repaint();
        }
    }
}
