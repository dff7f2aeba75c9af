package app.media.core.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.support.util.IntentLauncher;

/**
 * Sends the user who rates the app to its page in the app market, for the activity that hosts the
 * rating dialog.
 */
public class RateHelper {

    private Activity activity;

    public RateHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the market page of this app; false when no activity is held or none can open it.
     */
    public boolean openMarket() {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        return IntentLauncher.start(activity, intent);
    }

    public void release(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
