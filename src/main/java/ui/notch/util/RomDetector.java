package ui.notch.util;

import android.text.TextUtils;

import com.jalmezo.lock.fullscreen.helper.SystemProperties;

/**
 * Tells the vendor ROM apart by the system properties each one sets.
 */
public class RomDetector {
    private static RomDetector instance;

    public static synchronized RomDetector getInstance() {
        if (instance == null) {
            instance = new RomDetector();
        }
        return instance;
    }

    private static boolean has(String key) {
        return !TextUtils.isEmpty(SystemProperties.getInstance().get(key));
    }

    public boolean isEmui() {
        return has("ro.build.version.emui");
    }

    public boolean isMiui() {
        return has("ro.miui.ui.version.name");
    }

    public boolean isVivo() {
        return has("ro.vivo.os.version");
    }

    public boolean isOppo() {
        return has("ro.build.version.opporom");
    }
}
