package accessibility.nodes;

import android.content.Intent;

/**
 * Reports of one permission request made through the permission service.
 */
public interface ProcessCallback {

    void onStepChanged(int done, int total);

    void onPermissionResult(int index, boolean granted, String permission);

    void onPermissionStatus(int index, boolean granted, String permission);

    void onIntentStarted(Intent intent);

    void onIntentResult(Intent intent);

    void onStarted();

    void onStepFailed(int step);

    void onFinished();
}
