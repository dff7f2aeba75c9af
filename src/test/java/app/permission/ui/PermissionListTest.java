package app.permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionListTest {

    @Test
    public void listShowsGrantedAndMissingRows() {
        Application app = RuntimeEnvironment.getApplication();
        // Notification access off: an earlier test's listener setting is cached in NotificationManagerCompat.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        FrameLayout root = new FrameLayout(app);
        LinearLayout container = new LinearLayout(app);
        container.setId(R.id.list_container);
        root.addView(container);

        PermissionList list = new PermissionList(root, Arrays.asList(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, "TYPE_CUSTOM_NOTIFICATION"));

        assertEquals(3, container.getChildCount());
        assertFalse(list.areAllGranted());
        PermissionItem granted = list.items.get(Manifest.permission.READ_CONTACTS);
        assertEquals(app.getString(R.string.mcf_permission_contacts_read_list), granted.titleView.getText().toString());
        assertEquals(4, granted.iconView.getTag());
        assertEquals(2, list.items.get(Manifest.permission.READ_CALL_LOG).iconView.getTag());
        assertEquals(2, list.items.get("TYPE_CUSTOM_NOTIFICATION").iconView.getTag());
        assertEquals(View.VISIBLE, granted.iconView.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        assertTrue(list.isGranted(Manifest.permission.READ_CALL_LOG));
        assertEquals(4, list.items.get(Manifest.permission.READ_CALL_LOG).iconView.getTag());
    }
}
