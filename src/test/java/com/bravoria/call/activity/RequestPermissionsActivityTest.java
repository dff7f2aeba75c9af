package com.bravoria.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.bravoria.call.R;
import com.zensano.cn.activity.ThemePreviewActivity;
import com.zensano.cn.notification.NotificationServiceV18;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {

    @Test
    public void screenListsWhatIsStillMissing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        // No listener enabled (an empty value: the support library keeps its last answer for none).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // Applying a theme opens the screen while something is missing.
        Robolectric.buildActivity(ThemePreviewActivity.class).setup().get().findViewById(com.zensano.cn.R.id.theme_apply).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!RequestPermissionsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        RequestPermissionsActivity activity = Robolectric.buildActivity(RequestPermissionsActivity.class, next).setup().get();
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
    public void brandPromptsArePendingOnlyWhileTheirAlertIsOnAndNotAnswered() {
        // No brand list in the config: the auto-start and lock-screen alerts are off.
        assertFalse(RequestPermissionsActivity.hasPendingPermissionAction(Arrays.asList("AutoStartPermission")));
        assertFalse(RequestPermissionsActivity.hasPendingPermissionAction(Arrays.asList("ShowOnLockScreenPermission")));
    }
}
