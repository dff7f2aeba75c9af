package com.tormerio.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHolderActivityTest {

    @Test
    public void holderAsksItsPermissionAndFinishesOnTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted, the phone permission that the start asks for at the first screen is not the last request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionHolderActivity.start(app, Manifest.permission.READ_CONTACTS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionHolderActivity holder = Robolectric.buildActivity(PermissionHolderActivity.class, intent).setup().get();

        String[] asked = shadowOf(holder).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked);
        assertFalse(holder.isFinishing());

        holder.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(holder.isFinishing());
    }
}
