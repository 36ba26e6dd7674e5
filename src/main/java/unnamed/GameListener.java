package unnamed;

/**
 * Callbacks shared by the application's canvases.
 */
public interface GameListener {
    void onUpdate();
    void onMessage(int line, int page, String text);
    void onText(String msg);
    Cell createMenu(Cursor cursor);
    Cell createDialog(Cursor cursor);
    void onClose();
    void onNotify(int type, int value, String message);
    void onSelect(Cursor cursor);
    void refresh();
    void onStatus(String msg);
}
