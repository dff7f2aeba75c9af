package app.ui.popup;

import app.ui.popup.process.ProcessMonitor;

/**
 * The lock-screen popups are on while the locker is.
 */
public class PopupSettings {

    public static boolean isEnabled() {
        return ProcessMonitor.isRunning();
    }
}
