/*
 * Stacks three boxes with 2-pixel gaps: a row of characters to pick (WordField), a key-sequence
 * box and a suggestion box, each one font line tall plus padding. keyPressed filters keys, handles
 * clear itself and forwards the rest to whichever box activePanel names. The boxes switch
 * activePanel and call hide or typeChar back on this panel. Painting happens only while hasInput
 * is true and an overlay, chosen by refreshOverlay from the host's mode, exists.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class InputPanel extends Widget {
    public static int borderColor;
    public WordField wordField;
    public DigitInputBox inputField;
    public WordInputHandler suggestions;
    private WidgetOwner host;
    /**
     * The box that receives keys; it is the suggestion box at construction and after clearAll.
     */
    public Widget activePanel;
    /**
     * Gates painting: set when a key reaches the key-sequence or suggestion box, cleared by hide.
     */
    public boolean hasInput;
    public InputMethod overlay;
    public int mode;
    public static int textColor = 0x555555;
    public static int backgroundColor = 0xFFFF73;
    public static int cursorTextColor = 0x000000;
    public static int cursorColor = 0xFFBA00;

    public InputPanel(int left, int top, int right, int bottom, WidgetOwner owner) {
        super(left, top, right, bottom, owner);
        this.host = owner;
        // Example with fontHeight 12 and top 0: the boxes span 0-16, 18-34 and 36-50.
        this.wordField = new WordField(left, top, right, top + 4 + UiText.fontHeight, owner, this);
        this.inputField = new DigitInputBox(left, top + 6 + UiText.fontHeight, right, top + 10 + 2 * UiText.fontHeight, owner, this);
        this.suggestions = new WordInputHandler(left, top + 12 + 2 * UiText.fontHeight, right, top + 14 + 3 * UiText.fontHeight, owner, this);
        this.activePanel = this.suggestions;
        this.hasInput = false;
    }

    public final void hide() {
        this.hasInput = false;
        this.host.refresh();
    }

    /**
     * The host must be a MainScreen; the chosen character is passed on to it.
     */
    public final void typeChar(char ch) {
        ((MainScreen) this.host).onCharTyped(ch);
    }

    /**
     * Deletes from the suggestion box first, otherwise from the key-sequence box while also
     * calling overlay.backspace. It then focuses the character row if that row still holds
     * characters, and hides the panel once both boxes are empty.
     */
    private void handleClear() {
        if (this.suggestions.text.length() >= 1) {
            this.suggestions.handleKey(XDict.keyClear);
        } else if (this.inputField.text.length() >= 1) {
            this.inputField.handleKey(XDict.keyClear);
            this.overlay.backspace();
        }
        this.inputField.setText(this.inputField.text);
        if (this.wordField.characters.length() >= 1) {
            this.activePanel = this.wordField;
            this.wordField.cursor = 0;
        } else {
            this.activePanel = this.suggestions;
        }
        if (isEmpty()) {
            hide();
        }
    }

    public final void paint(Graphics g) {
        if ((this.hasInput) && (this.overlay != null)) {
            this.wordField.paint(g);
            this.inputField.paint(g);
            this.suggestions.paint(g);
        }
    }

    private boolean isEmpty() {
        if (this.suggestions.text.length() >= 1) {
            return false;
        }
        if (this.inputField.text.length() >= 1) {
            return false;
        }
        return true;
    }

    public final void keyPressed(int keyCode) {
        if (!isHandledKey(keyCode)) {
            return;
        }
        if (keyCode == XDict.keyClear) {
            handleClear();
            return;
        }
        // Keys sent to the character row leave hasInput unchanged.
        if (this.activePanel == this.wordField) {
            this.wordField.handleKey(keyCode);
        } else {
            if (this.activePanel == this.inputField) {
                this.inputField.handleKey(keyCode);
            } else {
                this.suggestions.handleKey(keyCode);
            }
            this.hasInput = true;
        }
        this.host.refresh();
    }

    /**
     * Resets every box and the overlay, returns focus to the suggestion box and hides the panel.
     */
    public final void clearAll() {
        if (this.wordField != null) {
            this.wordField.reset();
        }
        if (this.inputField != null) {
            this.inputField.reset();
        }
        if (this.suggestions != null) {
            this.suggestions.reset();
        }
        if (this.overlay != null) {
            this.overlay.clear();
        }
        this.activePanel = this.suggestions;
        hide();
    }


    public final void refreshOverlay() {
        // Mode 1 selects ZhuyinInput, mode 2 selects PinyinInput, and any other mode gives null,
        // which also stops paint from drawing.
        this.mode = ((MainScreen) host).getMode();
        this.overlay = (this.mode == 1) ?
            new ZhuyinInput(2, 1, 16, 16, this.owner) :
            (this.mode == 2) ?
            new PinyinInput(2, 1, 16, 16, this.owner) : null;
    }

    // navigation keys and digits; '0', '*' and '#' only when they carry letters
    private static boolean isHandledKey(int keyCode) {
        if (keyCode == XDict.keyFire) {
            return true;
        }
        if (keyCode == XDict.keyRight) {
            return true;
        }
        if (keyCode == XDict.keyLeft) {
            return true;
        }
        if (keyCode == XDict.keyUp) {
            return true;
        }
        if (keyCode == XDict.keyDown) {
            return true;
        }
        if (keyCode == XDict.keyClear) {
            return true;
        }
        switch (keyCode) {
            case '0':
                return UiText.keyLetters[0].length() > 0;
            case '1':
                return true;
            case '2':
                return true;
            case '3':
                return true;
            case '4':
                return true;
            case '5':
                return true;
            case '6':
                return true;
            case '7':
                return true;
            case '8':
                return true;
            case '9':
                return true;
            case '*':
                return UiText.keyLetters[10].length() > 0;
            case '#':
                return UiText.keyLetters[11].length() > 0;
        }
        return false;
    }

    static {
        // Border colour that WordField.paintBox uses.
        borderColor = 255;
    }
}
