package app.lock.config;

/**
 * Whether lock-screen content may scroll; the charging screen turns it on while it is open.
 */
public class RecyclerConfig {
    private static final RecyclerConfig INSTANCE = new RecyclerConfig();
    private boolean scrollingEnabled;

    public static RecyclerConfig getInstance() {
        return INSTANCE;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
