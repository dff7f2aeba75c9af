// Stand-in for the permission engine's service, an accessibility automation that grants
// permissions by clicking through the system settings. It clicks nothing: each request is answered
// through the listener from the permissions' real state, read by PermissionChecker.
package accessibility.nodes;

import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.RemoteException;

import com.tormerio.permission.IPermissionRequestListener;
import com.tormerio.permission.IPermissionService;

import java.util.ArrayList;
import java.util.List;

import app.permissions.guide.PermissionChecker;

public class PermissionService extends Service {

    private List<String> requested = new ArrayList<>();

    private final IPermissionService.Stub binder = new IPermissionService.Stub() {
        @Override
        public void requestPermissions(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {
            answer(permissions, listener);
        }

        @Override
        public void requestPermissionsOnce(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {
            answer(permissions, listener);
        }

        @Override
        public void requestPermissionsBackground(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {
            answer(permissions, listener);
        }

        /**
         * The type is the number that the last request's reports gave a permission; any other
         * number is not granted.
         */
        @Override
        public boolean isGranted(int permissionId) {
            return permissionId >= 0 && permissionId < requested.size()
                    && PermissionChecker.isPermissionGranted(requested.get(permissionId));
        }

        /**
         * No settings screen is walked, so no switch has bounds on screen.
         */
        @Override
        public Rect getBounds(String permission) {
            return null;
        }

        @Override
        public void resetState() {
        }
    };

    /**
     * Each permission's state, then its result, then (granted, total) as the completion.
     */
    private void answer(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {
        requested = new ArrayList<>(permissions);
        if (listener == null) {
            return;
        }
        int granted = 0;
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            boolean isGranted = PermissionChecker.isPermissionGranted(permission);
            listener.onStatus(i, isGranted, permission);
            listener.onResult(i, isGranted, permission);
            if (isGranted) {
                granted++;
            }
        }
        listener.onComplete(granted, permissions.size());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
