// Stand-in for the Baidu ad SDK's landing page setting: whether its pages may show over the lock
// screen.
package com.baidu.mobads;

public final class AppActivity {
    private static boolean showWhenLocked;

    private AppActivity() {
    }

    public static void canLpShowWhenLocked(boolean show) {
        showWhenLocked = show;
    }
}
