/*
 * Contract that PermissionManager forwards status, readiness and permission requests to.
 */
package app.permissions;

public interface PermissionBridge {

    int getStatus();

    boolean isReady();

    void request(String source, boolean goSettings, String... permissions);
}
