/*
 * Binds one inflated permission row: the constructor sets the row's title text and leading icon
 * from PermissionList lookups, and refreshState asks PermissionList whether the permission is
 * granted. setState then shows a done or error badge in the icon view. The icon view's tag first
 * holds the permission string and, after any setState call, holds the Integer state instead.
 */
package app.permission.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PermissionItem {
    public TextView titleView;
    public ImageView iconView;
    public String permission;

    public PermissionItem(View parent, String permission) {
        this.permission = permission;
        titleView= parent.findViewById(R.id.name);
        titleView.setText(PermissionList.getTitleRes(permission));
        // From API 17 the relative variant puts the drawable at the start side, so it moves to the
        // right in right-to-left layouts.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(PermissionList.getIconRes(permission), 0, 0, 0);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(PermissionList.getIconRes(permission), 0, 0, 0);
        }
        iconView = parent.findViewById(R.id.icon);
        iconView.setTag(permission);
    }

    public boolean refreshState() {
        boolean isGranted = PermissionList.isPermissionGranted(permission);
        setState(isGranted ? 4 : 2);
        return isGranted;
    }

    // -1 / 0: hidden, 2: not granted, 4: granted
    public void setState(int state) {
        switch (state) {
            case -1:
            case 0: {
                iconView.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.permission_dialog_ic_list_error);
                break;
            }
            case 4: {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.permission_dialog_ic_list_done);
                break;
            }
        }
        // Any other value, such as 1 or 3, leaves the visibility and image unchanged but is still
        // stored as the tag.
        iconView.setTag(state);
    }
}
