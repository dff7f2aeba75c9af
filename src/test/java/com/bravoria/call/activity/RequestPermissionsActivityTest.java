package com.bravoria.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.bravoria.call.R;
import com.bravoria.jalmezo.permissions.NAOppoGuideActivity;
import com.bravoria.jalmezo.permissions.SettingPermissionsGuideActivity;
import com.zensano.cn.activity.ThemePreviewActivity;
import com.zensano.cn.notification.NotificationServiceV18;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Arrays;

import app.support.util.PermissionHelper;
import app.support.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenListsWhatIsStillMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        RequestPermissionsActivity activity = openScreenFromThePreview();
        assertEquals("Grant 1 permission\nto show the call flash",
                ((TextView) activity.findViewById(R.id.request_permission_title)).getText().toString());
        // Phone and contacts are shown as done, notification access as still to do.
        assertEquals(0.4f, activity.findViewById(R.id.phone_contacts_cell_title).getAlpha(), 0.001f);
        assertEquals(1f, activity.findViewById(R.id.notification_access_cell_title).getAlpha(), 0.001f);

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationServiceV18.class).flattenToString());
        assertFalse(RequestPermissionsActivity.launchIfNeeded(app, RequestPermissionsActivity.EventSource.Launch));
    }

    @Test
    public void notificationAccessGrantedBeforeIsNotCountedAgainWhenThePhoneIsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        RequestPermissionsActivity activity = openScreenFromThePreview(
                new ComponentName(app, NotificationServiceV18.class).flattenToString());
        assertEquals(1, activity.remainingCount);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.request_permission_action).performClick();
        assertEquals(0, activity.remainingCount);
    }

    @Test
    public void refusalForGoodOpensTheAppSettingsAndKeepsTheScreen() {
        // Both refused before with "don't ask again": the system would show no dialog.
        PrefsHelper.getInstance(PermissionHelper.PREFS).putBoolean2(Manifest.permission.READ_PHONE_STATE, true);
        PrefsHelper.getInstance(PermissionHelper.PREFS).putBoolean2(Manifest.permission.READ_CONTACTS, true);
        RequestPermissionsActivity activity = openScreenFromThePreview();

        activity.findViewById(R.id.phone_contacts_cell_actions_text).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(SettingPermissionsGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertTrue(activity.settingsLaunched);
    }

    @Test
    public void onAnOppoPhoneTheNotificationAccessPageIsFollowedByItsGuide() {
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        RequestPermissionsActivity activity = openScreenFromThePreview();

        activity.findViewById(R.id.notification_access_cell_actions_text).performClick();
        // The last one started comes first.
        assertEquals(NAOppoGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void brandPromptsArePendingOnlyWhileTheirAlertIsOnAndNotAnswered() {
        // No brand list in the config: the auto-start and lock-screen alerts are off.
        assertFalse(RequestPermissionsActivity.hasPendingPermissionAction(Arrays.asList("AutoStartPermission")));
        assertFalse(RequestPermissionsActivity.hasPendingPermissionAction(Arrays.asList("ShowOnLockScreenPermission")));
    }

    /**
     * Applying a theme opens the screen while something is missing.
     */
    private RequestPermissionsActivity openScreenFromThePreview() {
        // No listener enabled (an empty value: the support library keeps its last answer for none).
        return openScreenFromThePreview("");
    }

    /**
     * The same, with the given notification listeners enabled.
     */
    private RequestPermissionsActivity openScreenFromThePreview(String listeners) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listeners);
        Robolectric.buildActivity(ThemePreviewActivity.class).setup().get().findViewById(com.zensano.cn.R.id.theme_apply).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!RequestPermissionsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(RequestPermissionsActivity.class, next).setup().get();
    }
}
