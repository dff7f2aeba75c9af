/*
 * Builds one row per requested permission inside list_container and keeps each PermissionItem
 * keyed by its permission string. Static lookups map a permission to its title string and icon. A
 * third lookup decides whether it is granted, with the custom notification type and a feature flag
 * choosing among three checks. areAllGranted and isGranted re-read the grant state and, as a side
 * effect, refresh the badges of the matching rows.
 */
package app.permission.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support.util.PermissionHelper;
import app.support.util.compat.FeatureFlags;
import f.o.app.AppContext;

import java.util.HashMap;
import java.util.List;

public class PermissionList {
    /**
     * Keyed by permission string. A repeated entry in the input list adds a second row, but only
     * the last item for that permission stays here and gets refreshed.
     */
    public final HashMap<String, PermissionItem> items = new HashMap<>();
    public final View rootView;
    public final ViewGroup listContainer;
    public PermissionList(View rootView, List<String> permissionList) {
        this.rootView = rootView;
        listContainer = rootView.findViewById(R.id.list_container);
        for (int i = 0; i < permissionList.size(); i++) {
            View parent = LayoutInflater.from(this.rootView.getContext()).inflate(R.layout.permission_item_layout, null, false);
            String permission = permissionList.get(i);
            PermissionItem item = new PermissionItem(parent, permission);
            items.put(permission, item);

            listContainer.addView(parent);
        }

    }

    public static boolean isPermissionGranted(String permission) {
        boolean isGranted;
        // TextUtils.equals accepts null, so a null permission falls through to the other checks.
        if (TextUtils.equals(permission, "TYPE_CUSTOM_NOTIFICATION")) {
            isGranted=PermissionState.isNotificationEnabled();
        } else if (FeatureFlags.useCustomPermissionCheck()) {
            isGranted=PermissionState.hasPermission(permission);
        } else {
            isGranted=(PermissionHelper.getPermissionStatus(
                    AppContext.getApplication(), permission) == PackageManager.PERMISSION_GRANTED);
        }
        return isGranted;
    }
    public static int getIconRes(String permission) {
        // A switch on a String throws NullPointerException for null. Unknown permissions fall back
        // to the storage icon, just as getTitleRes falls back to the storage title.
        switch (permission) {
            case Manifest.permission.READ_CONTACTS:
                return R.drawable.permission_ic_rcontacts_blue_24dp;
            case Manifest.permission.WRITE_CONTACTS:
                return R.drawable.permission_ic_wcontacts_blue_24dp;
            case Manifest.permission.READ_CALL_LOG:
                return R.drawable.permission_ic_calllog_blue_24dp;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.drawable.permission_ic_storage_blue_24dp;
            case "TYPE_CUSTOM_NOTIFICATION":
                return R.drawable.permission_ic_notification_blue_24dp;
            default:
                break;
        }
        return R.drawable.permission_ic_storage_blue_24dp;
    }


    public static int getTitleRes(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CONTACTS:
                return R.string.mcf_permission_contacts_read_list;
            case Manifest.permission.WRITE_CONTACTS:
                return R.string.mcf_permission_contacts_write_list;
            case Manifest.permission.READ_CALL_LOG:
                return R.string.mcf_permission_call_logs_read_list;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.string.mcf_permission_sd_card_list;
            case "TYPE_CUSTOM_NOTIFICATION":
                return R.string.mcf_permission_notifications_list;
            default:
                break;
        }
        return R.string.mcf_permission_sd_card_list;
    }

    public boolean areAllGranted() {
        boolean granted = true;
        // Uses &= rather than && so every item is refreshed even after a denied one. For granted,
        // denied, granted the value goes true, false, false. An empty list returns true.
        for (PermissionItem item : items.values()) {
            granted &= item.refreshState();
        }
        return granted;
    }
    public boolean isGranted(String permission){
        // A permission not passed to the constructor returns false without any grant check.
        PermissionItem item=items.get(permission);
        if(item!=null)
           return  item.refreshState();
        return false;
    }
}
