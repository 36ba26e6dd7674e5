/*
 * Shows one help topic as a form. The topic picks one of the four help tables, the current
 * language picks its row, and that row's strings are joined into a single text item. Its one
 * command goes back to the screen that opened it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import src.XDict;

/**
 * The help of a screen: topic 0 the main screen, 1 an entry, 2 the history, 3 the bookmarks.
 */
public final class HelpScreen extends Form implements CommandListener {
    private static final String[][][] topics = {DictionaryHelpText.helpLookupTips, DictionaryHelpText.helpPagingTips,
            DictionaryHelpText.helpSelectTips, DictionaryHelpText.helpDeleteTips};
    private Displayable parent;

    public HelpScreen(Displayable parent, int topic) {
        super(UiText.helpLabels[XDict.language]);
        this.parent = parent;
        String[] lines = topics[topic][XDict.language];
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(lines[i]);
        }
        append(text.toString());
        UiText.addCommand(this, 0);
        setCommandListener(this);
    }

    /**
     * Any command goes back, since command 0 is the only one added.
     */
    public final void commandAction(Command command, Displayable displayable) {
        XDict.show(parent);
    }
}
