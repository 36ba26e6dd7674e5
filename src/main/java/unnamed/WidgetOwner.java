package unnamed;

/**
 * Callbacks a widget makes on its owner: the screen, or the word list, it is part of.
 */
public interface WidgetOwner {
    void onUpdate();
    void onMessage(int line, int page, String text);
    void onText(String msg);
    /**
     * WidgetCanvas's defaults return null from both cell getters.
     */
    Cell getNextCell(Cursor cursor);
    Cell getPreviousCell(Cursor cursor);
    void onClose();
    void onNotify(int type, int value, String message);
    void onSelect(Cursor cursor);
    void refresh();
    void onStatus(String msg);
}
