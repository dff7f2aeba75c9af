package app.flashlight;

/**
 * Turns the torch on and off as MonitorController's blink cycle starts and stops.
 */
public class FlashlightController {

    private static final FlashlightController INSTANCE = new FlashlightController();

    public static FlashlightController getInstance() {
        return INSTANCE;
    }

    public void onMonitorStarted() {
        FlashlightManager.getInstance().setFlash(true);
    }

    public void onMonitorStopped() {
        FlashlightManager.getInstance().setFlash(false);
    }
}
