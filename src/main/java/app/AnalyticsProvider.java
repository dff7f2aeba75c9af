/*
 * Declares a provider that hands out one analytics listener, whose callbacks receive lifecycle,
 * screen, event, error, timed-event, opt-in and debug changes.
 */
package app;

public interface AnalyticsProvider {

    AnalyticsListener getListener();

    public interface AnalyticsListener {
        void onStart();

        void onStop();

        void onScreen(String name);

        void onEvent(String name, String value);

        void onError(String name, String value);

        void onTimedEvent(String name, String value);

        void onOptInChanged(boolean b);

        void onDebugChanged(boolean b);
    }
}
