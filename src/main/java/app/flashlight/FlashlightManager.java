package app.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import f.o.app.AppContext;

/**
 * The camera's torch, switched through CameraManager; its state follows the system's torch
 * callback, so a torch turned on elsewhere counts too.
 */
public class FlashlightManager {

    private static final FlashlightManager INSTANCE = new FlashlightManager();

    private volatile boolean flashOn;

    private FlashlightManager() {
        cameraManager().registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                flashOn = enabled;
            }
        }, null);
    }

    public static FlashlightManager getInstance() {
        return INSTANCE;
    }

    private static CameraManager cameraManager() {
        return (CameraManager) AppContext.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    /**
     * Switches the torch of the first camera that has a flash; false when there is none.
     */
    public boolean setFlash(boolean on) {
        CameraManager cameraManager = cameraManager();
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(id, on);
                    flashOn = on;
                    return true;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }
}
