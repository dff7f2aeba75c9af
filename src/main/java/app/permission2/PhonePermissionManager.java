package app.permission2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.support.util.PermissionHelper;
import f.o.app.AppContext;

/**
 * Asks for the phone-state permission that the call features need, with the call log (the number
 * in the call-state broadcast) and outgoing calls (NEW_OUTGOING_CALL) in the same request. A
 * request made without a screen in front is asked from the next activity the user resumes.
 */
public class PhonePermissionManager {
    private static final PhonePermissionManager INSTANCE = new PhonePermissionManager();
    private static final int REQUEST_CODE = 0x5e;

    private boolean waiting;

    public static PhonePermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean isPhoneStateGranted() {
        return PermissionHelper.getPermissionStatus(AppContext.getApplication(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized void requestPhoneStatePermission() {
        if (waiting || isPhoneStateGranted()) {
            return;
        }
        waiting = true;
        final Application application = AppContext.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                synchronized (PhonePermissionManager.this) {
                    waiting = false;
                }
                if (!isPhoneStateGranted()) {
                    PermissionHelper.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                                    Manifest.permission.PROCESS_OUTGOING_CALLS}, REQUEST_CODE);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
