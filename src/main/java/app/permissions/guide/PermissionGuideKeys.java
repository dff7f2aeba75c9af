/*
 * Holds two string keys for permission-guide state; both are mutable statics.
 */
package app.permissions.guide;

public class PermissionGuideKeys {
    public static String notificationAccessKey = "permission_notification_access";

    public static String guideExitKey = "permission_guide_exit";
}
