/*
 * Abstract pair of a group name and the permission keys that PermissionChecker looks up and
 * filters.
 */
package app.permissions.guide;

public abstract class PermissionGroup {
    public String name;
    public String[] permissions;

    public PermissionGroup(String name, String[] permissions) {
        this.name = name;
        this.permissions = permissions;
    }

}
