package accessibility.nodes;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;

import app.support.util.IntentLauncher;
import app.support.util.device.FeatureFlags;
import f.o.app.AppContext;

/**
 * Where the permission engine finds its extra information: rationale texts and the ROM's rules.
 */
public class InfoPaths {

    /**
     * Shows a permission's rationale as a toast: the message, or the reason when it has none.
     */
    public static void show(String type, String permission, String reason, String message) {
        String text = TextUtils.isEmpty(message) ? reason : message;
        if (!TextUtils.isEmpty(text)) {
            IntentLauncher.show(AppContext.getApplication(), text);
        }
    }

    /**
     * The asset "permission/rules_<rom>" for this phone's ROM, or "" when the app ships none.
     */
    public static String getRomRulesPath() {
        String rom = FeatureFlags.isMiui() ? "miui" : FeatureFlags.isHuawei() ? "huawei"
                : FeatureFlags.isOppo() ? "oppo" : FeatureFlags.isVivo() ? "vivo" : null;
        if (rom == null) {
            return "";
        }
        try {
            String[] files = AppContext.getApplication().getAssets().list("permission");
            if (files != null && Arrays.asList(files).contains("rules_" + rom)) {
                return "permission/rules_" + rom;
            }
        } catch (IOException ignored) {
        }
        return "";
    }
}
