package app.permissions.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.tormerio.permission.PermissionHolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.Collections;

import app.permissions.PermissionManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void checkerListsTheDeniedPermissionsOfAGroup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(false);
        PermissionGroup group = new PermissionGroup("call", new String[]{
                Manifest.permission.READ_CONTACTS, "perms_overlay", Manifest.permission.READ_CALL_LOG}) {
        };
        PermissionChecker checker = new PermissionChecker(Collections.singletonList(group));

        assertEquals(Arrays.asList("perms_overlay", Manifest.permission.READ_CALL_LOG), checker.getDeniedPermissions("call"));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Arrays.asList(Manifest.permission.READ_CALL_LOG), checker.getDeniedPermissions("call"));
    }

    @Test
    public void bridgeSetAtStartAsksForTheDeniedPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals(true, PermissionManager.getInstance().isAvailable());

        PermissionManager.getInstance().requestPermissions("test", false, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        Intent holder = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionHolderActivity.class.getName(), holder.getComponent().getClassName());
        assertEquals(Manifest.permission.READ_CALL_LOG, holder.getStringExtra("permission"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        PermissionManager.getInstance().requestPermissions("test", true, Manifest.permission.READ_CALL_LOG);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
