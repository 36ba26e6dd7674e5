package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

import src.XDict;

/**
 * Starts XDict in MicroEmulator's headless device, in this JVM, and works it as a user would.
 */
public class Phone {
    static MainScreen main;

    static void start() {
        // With the system class loader the MIDlet's screens are the test's own classes, so the
        // casts and the reflection below work on them.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "src.XDict"});
        main = (MainScreen) waitFor(MainScreen.class);
    }

    static Displayable shown() {
        // Null until the MIDlet exists, so waiting can begin before it has any screen.
        return XDict.instance() == null ? null : Display.getDisplay(XDict.instance()).getCurrent();
    }

    /** Wait for the screen shown to be of the type, or to be the screen itself. */
    static Object waitFor(Object screen) {
        // 200 tries 50 ms apart give a screen about ten seconds to appear before the test fails.
        for (int i = 0; i < 200 && !isShown(screen); i++) {
            sleep(50);
        }
        if (!isShown(screen)) {
            throw new AssertionError("shown: " + shown() + ", not " + screen);
        }
        return shown();
    }

    private static boolean isShown(Object screen) {
        // A Class matches any screen of that type; any other object must be the very screen shown.
        return screen instanceof Class ? ((Class<?>) screen).isInstance(shown()) : screen == shown();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Keys as the main screen takes them: on release. */
    static void press(int... keys) {
        for (int key : keys) {
            main.keyPressed(key);
            main.keyReleased(key);
        }
    }

    static void command(Displayable screen, int index) {
        ((CommandListener) screen).commandAction(UiText.getCommand(index), screen);
    }

    static Object get(Object owner, String name) {
        try {
            // Only fields declared in the owner's own class are found, not inherited ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Empty the search box, then type the word's characters as the input methods do. */
    static void type(String word) {
        main.onClear();
        for (int i = 0; i < word.length(); i++) {
            main.onCharTyped(word.charAt(i));
        }
    }

    /** Select the row chosen in the list and wait for its entry. */
    static EntryListScreen open() {
        waitFor(main);
        press(XDict.keyFire);
        return (EntryListScreen) waitFor(EntryListScreen.class);
    }

    static EntryLayout layout(EntryListScreen entry) {
        return (EntryLayout) get(entry, "list");
    }

    static String box() {
        return ((InputBuffer) get(main, "toolbar")).text;
    }

    static ItemListPanel list() {
        return (ItemListPanel) get(get(main, "content"), "panel");
    }

    static String selected() {
        ItemListPanel list = list();
        return list.items[list.selectedIndex].text;
    }

    static String rows() {
        StringBuilder rows = new StringBuilder();
        for (Cell cell : list().items) {
            rows.append(cell.text).append('|');
        }
        return rows.toString();
    }
}
