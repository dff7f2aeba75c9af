/*
 * Starts the charging report screens from the application context. Each start first posts an event
 * asking any existing report screen to finish, then passes the report and a scene name as intent
 * extras. A null report starts nothing. Only the charging variant records the time it was shown.
 * Activity starts go through `startActivitySafely`, which adds the new-task flag for non-activity
 * contexts and swallows runtime failures, so callers get no sign that a start failed.
 */
package app.report.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tormerio.beltera.BelteRa;
import com.tormerio.beltera.BelteRaActivity;
import com.tormerio.beltera.BelteRaUnplugActivity;

import f.o.app.AppContext;
import f.o.b.a.events.EventBus;

public class BelteRaLauncher {

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                // The platform requires a new task when starting from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (RuntimeException e) {
            String message = "Cannot start activity: " + intent;
        }

    }

    public static void startBelteRa(BelteRa report) {
        if (report != null) {
            // Sent before starting, so an earlier report screen closes instead of stacking under
            // the new one.
            EventBus.sendEvent("EVENT_FINISH_EXISTING_CHARGING_REPORT");
            Intent intent = new Intent(AppContext.getApplication(), BelteRaActivity.class);
            intent.putExtra("EXTRA_KEY_CHARGING_REPORT", report);
            intent.putExtra("EXTRA_SCENE_NAME", "Charging");
            startActivitySafely(AppContext.getApplication(), intent);
            // Recorded right after the start request, even if the start failed inside
            // `startActivitySafely`.
            ReportTimeRecorder.saveLastShownTime();
        }
    }

    public static void startBelteRaUnplug(BelteRa report, String sceneName) {
        if (report != null) {
            EventBus.sendEvent("EVENT_FINISH_EXISTING_CHARGING_REPORT");
            Intent intent = new Intent(AppContext.getApplication(), BelteRaUnplugActivity.class);
            intent.putExtra("EXTRA_KEY_CHARGING_REPORT", report);
            intent.putExtra("EXTRA_SCENE_NAME", sceneName);
            startActivitySafely(AppContext.getApplication(), intent);
        }
    }
}
