package app.ui.recycler;

/**
 * Whether the feed locker is on screen.
 */
public class RecyclerController {
    private static final RecyclerController INSTANCE = new RecyclerController();
    private boolean shown;

    public static RecyclerController getInstance() {
        return INSTANCE;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
