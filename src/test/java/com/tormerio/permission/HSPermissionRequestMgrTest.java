package com.tormerio.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import accessibility.nodes.PermissionService;
import accessibility.nodes.ProcessCallback;

@RunWith(RobolectricTestRunner.class)
public class HSPermissionRequestMgrTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> reports = new ArrayList<>();

    private final ProcessCallback callback = new ProcessCallback() {
        @Override
        public void onStepChanged(int done, int total) {
            reports.add("steps " + done + "/" + total);
        }

        @Override
        public void onPermissionResult(int index, boolean granted, String permission) {
            reports.add("result " + index + " " + granted);
        }

        @Override
        public void onPermissionStatus(int index, boolean granted, String permission) {
            reports.add("status " + index + " " + granted);
        }

        @Override
        public void onIntentStarted(Intent intent) {
        }

        @Override
        public void onIntentResult(Intent intent) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onStepFailed(int step) {
        }

        @Override
        public void onFinished() {
        }
    };

    @After
    public void disconnect() {
        // The connector is a process-wide singleton: drop the test's service for the next test.
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            connection.onServiceDisconnected(null);
        }
    }

    @Test
    public void requestReachesTheServiceAndReportsTheGrantedState() {
        PermissionService service = Robolectric.setupService(PermissionService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PermissionService.class), service.onBind(new Intent()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        HSPermissionRequestMgr.getInstance().requestPermissions(
                Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG), callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("status 0 true", "result 0 true", "status 1 false", "result 1 false", "steps 1/2"), reports);
        assertEquals(false, HSPermissionRequestMgr.getInstance().requesting.get());
    }

    @Test
    public void requestFailsWhenTheServiceCannotBeBound() {
        shadowOf(app).declareActionUnbindable(IPermissionService.class.getName());

        HSPermissionRequestMgr.getInstance().requestPermission(Manifest.permission.READ_CONTACTS, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("steps 0/1"), reports);
        assertEquals(false, HSPermissionRequestMgr.getInstance().requesting.get());
    }
}
