package unnamed;

import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class InputPanel extends Widget {
    public static int borderColor;
    public WordField wordField;
    public DigitInputBox inputField;
    public WordInputHandler suggestions;
    private WidgetOwner host;
    public Widget activePanel;
    public boolean hasInput;
    public InputMethod overlay;
    private int top2;
    private int left2;
    private int right2;
    public int mode;
    public static int textColor = 0x555555;
    public static int backgroundColor = 0xFFFF73;
    public static int cursorTextColor = 0x000000;
    public static int cursorColor = 0xFFBA00;

    public InputPanel(int paramInt1, int paramInt2, int paramInt3, int paramInt4, WidgetOwner paramGameListener) {
        super(paramInt1, paramInt2, paramInt3, paramInt4, paramGameListener);
        this.host = paramGameListener;
        this.left2 = paramInt1;
        this.right2 = paramInt3;
        this.top2 = paramInt2;
        this.wordField = new WordField(this.left2, this.top2, this.right2, this.top2 + 4 + UiText.fontHeight, paramGameListener, this);
        this.inputField = new DigitInputBox(paramInt1, paramInt2 + 6 + UiText.fontHeight, paramInt3, paramInt2 + 10 + 2 * UiText.fontHeight, paramGameListener, this);
        this.suggestions = new WordInputHandler(paramInt1, paramInt2 + 12 + 2 * UiText.fontHeight, paramInt3, paramInt2 + 14 + 3 * UiText.fontHeight, paramGameListener, this);
        this.activePanel = this.suggestions;
        this.hasInput = false;
    }

    public final void hide() {
        this.hasInput = false;
        this.host.refresh();
    }

    public final void typeChar(char ch) {
        ((MainScreen) this.host).onCharTyped(ch);
    }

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

    public final void paint(Graphics paramGraphics) {
        if ((this.hasInput) && (this.overlay != null)) {
            this.wordField.paint(paramGraphics);
            this.inputField.paint(paramGraphics);
            this.suggestions.paint(paramGraphics);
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

    public final void keyPressed(int paramInt) {
        if (!isHandledKey(paramInt)) {
            return;
        }
        if (paramInt == XDict.keyClear) {
            handleClear();
            return;
        }
        if (this.activePanel == this.wordField) {
            this.wordField.handleKey(paramInt);
        } else {
            if (this.activePanel == this.inputField) {
                this.inputField.handleKey(paramInt);
            } else {
                this.suggestions.handleKey(paramInt);
            }
            this.hasInput = true;
        }
        this.host.refresh();
    }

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
        this.mode = ((MainScreen) host).getMode();
        this.overlay = (this.mode == 1) ?
            new ZhuyinInput(2, 1, 16, 16, this.owner) :
            (this.mode == 2) ?
            new PinyinInput(2, 1, 16, 16, this.owner) : null;
    }

    // navigation keys and digits; '0', '*' and '#' only when they carry letters
    private static boolean isHandledKey(int paramInt) {
        if (paramInt == XDict.keyFire) {
            return true;
        }
        if (paramInt == XDict.keyRight) {
            return true;
        }
        if (paramInt == XDict.keyLeft) {
            return true;
        }
        if (paramInt == XDict.keyUp) {
            return true;
        }
        if (paramInt == XDict.keyDown) {
            return true;
        }
        if (paramInt == XDict.keyClear) {
            return true;
        }
        switch (paramInt) {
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
        borderColor = 255;
    }
}
