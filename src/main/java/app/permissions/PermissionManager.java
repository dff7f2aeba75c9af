/*
 * Process-wide holder for one PermissionBridge that forwards status, readiness and request calls
 * to it. setBridge must run before requestPermissions. The query methods fall back to 0 and false
 * while no bridge is set.
 */
package app.permissions;

public class PermissionManager {

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once, on the first
         * getInstance call.
         */
        public static final PermissionManager INSTANCE = new PermissionManager();

        public static PermissionManager getInstance() {
            return INSTANCE;
        }
    }

    public PermissionBridge bridge;

    public PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return PermissionManager.SingletonHolder.getInstance();
    }

    public int getStatus() {
        if (bridge != null) {
            return bridge.getStatus();
        }

        return 0;
    }

    public void setBridge(PermissionBridge bridge) {
        this.bridge = bridge;
    }

    public boolean isAvailable() {
        if (bridge != null) {
            return bridge.isReady();
        }
        return false;
    }

    public void requestPermissions(String source, boolean goSettings, String... permissions) {
        // No null check here, so calling this before setBridge throws NullPointerException.
        bridge.request(source, goSettings, permissions);
    }
}
