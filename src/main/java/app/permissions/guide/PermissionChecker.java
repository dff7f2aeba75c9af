/*
 * Finds which permissions of a named PermissionGroup are still denied. getDeniedPermissions looks
 * the group up by name, then filterDenied keeps each entry that isPermissionGranted rejects. Two
 * special keys are routed to the notification and overlay checks; every other key goes through the
 * permission status lookup.
 */
package app.permissions.guide;

import android.content.pm.PackageManager;

import f.o.app.AppContext;

import app.support.util.PermissionHelper;
import app.support.util.SpecialPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    /**
     * The empty list is replaced by the constructor's argument, which is stored as passed.
     */
    public List<PermissionGroup> groups = new ArrayList<>();

    public PermissionChecker(List<PermissionGroup> groups) {
        this.groups = groups;
    }

    public static boolean isPermissionGranted(String permission) {
        // These two keys are answered by dedicated checks rather than by comparing a status
        // against PERMISSION_GRANTED.
        if ("perms_notification".equals(permission)) {
            return SpecialPermissions.isNotificationEnabled();
        } else if ("perms_overlay".equals(permission)) {
            return SpecialPermissions.canDrawOverlays(AppContext.getApplication());
        }
        return PermissionHelper.getPermissionStatus(AppContext.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Linear search that returns the first group whose name matches, or null when none does.
     */
    public PermissionGroup findGroup(String name) {
        for (PermissionGroup group : groups) {
            if (group.name.equals(name)) {
                return group;
            }
        }
        return null;
    }


    /**
     * Keeps input order and duplicates. An empty argument list gives an empty result.
     */
    public List<String> filterDenied(String... permissions) {
        List<String> permList = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                permList.add(permission);
            }
        }
        return permList;
    }

    public List<String> getDeniedPermissions(String group) {
        // For an unknown group, findGroup returns null, so this line throws NullPointerException.
        return filterDenied(findGroup(group).permissions);
    }
}
