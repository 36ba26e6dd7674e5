/*
 * Lists the history kept in category 1 of the store. The list is filled once, when the screen is
 * made, so a new screen is needed to show later changes. Selecting a row opens that entry through
 * the main screen. Back returns there, Help shows topic 2, About opens the about form and Exit
 * ends the program.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import src.XDict;

/**
 * The History command's list: the entries opened last (category 1), newest first.
 */
public final class HistoryScreen extends List implements CommandListener {
    private MainScreen parent;

    public HistoryScreen(MainScreen parent) {
        super(UiText.historyLabels[XDict.language], List.IMPLICIT);
        this.parent = parent;
        for (int i = 0; i < XDict.bookmarks.size(1); i++) {
            append(XDict.bookmarks.getText(1, i), null);
        }
        UiText.addCommand(this, 0);
        UiText.addCommand(this, 4);
        UiText.addCommand(this, 5);
        UiText.addCommand(this, 6);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Rows were appended in store order, so the list index is also the store index. The size
        // check keeps an empty list from passing its -1 selection to the store.
        if (command == List.SELECT_COMMAND && size() > 0) {
            int index = getSelectedIndex();
            parent.showEntry(XDict.bookmarks.getGroup(1, index), XDict.bookmarks.getSubIndex(1, index),
                             XDict.bookmarks.getText(1, index));
            XDict.show(parent);
        } else if (command == UiText.getCommand(0)) {
            XDict.show(parent);
        } else if (command == UiText.getCommand(4)) {
            XDict.show(new HelpScreen(this, 2));
        } else if (command == UiText.getCommand(5)) {
            XDict.show(new AboutScreen(this));
        } else if (command == UiText.getCommand(6)) {
            XDict.exit();
        }
    }
}
