package unnamed;

/**
 * A screen opened from the main screen, which it goes back to.
 */
public class BaseScreen extends GameCanvas {
    public MainScreen parent;

    public BaseScreen(GameListener parent) {
        super(parent);
        this.parent = (MainScreen) parent;
    }
}
