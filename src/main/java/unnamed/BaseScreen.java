package unnamed;

/**
 * A screen opened from the main screen, which it goes back to.
 */
public class BaseScreen extends WidgetCanvas {
    public MainScreen parent;

    public BaseScreen(WidgetOwner parent) {
        super(parent);
        // The cast throws ClassCastException unless the owner is a MainScreen.
        this.parent = (MainScreen) parent;
    }
}
