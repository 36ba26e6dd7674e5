/*
 * Builds a form of name, version, vendor, rights and site lines, with one command, and returns to
 * the opening screen when any command fires.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import src.XDict;

/**
 * The program's name, version, vendor, rights and web site.
 */
public final class AboutScreen extends Form implements CommandListener {
    /**
     * The screen restored when this form is left.
     */
    private Displayable parent;

    public AboutScreen(Displayable parent) {
        super(UiText.commandLabels[5][XDict.language]);
        this.parent = parent;
        append(UiText.appTags[XDict.language] + "\n");
        // Only the tags line follows XDict.language; these lines always use entry 0.
        append(UiText.versionPrefix[0] + UiText.versionName[0] + "\n");
        append(UiText.vendorName[0] + "\n");
        append(UiText.rightsNotice[0] + "\n");
        append(UiText.websiteUrl[0]);
        UiText.addCommand(this, 0);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every command leads back, whichever was chosen.
        XDict.show(parent);
    }
}
