/*
 * Wraps a listener and a theme name as a Runnable, so the new-user theme report can be run later
 * by another helper.
 */
package app;

public class DeferredLogTask implements Runnable {

    public final String themeName;
    public final ThemeEventListener listener;

    public DeferredLogTask(ThemeEventListener listener, String themeName) {
        this.listener = listener;
        this.themeName = themeName;
    }

    @Override
    public void run() {
        ThemeEventListener.logThemeInBackground(this.listener, this.themeName);
    }
}
