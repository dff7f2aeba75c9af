package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

/**
 * <br> Simple sensor to determine the orientation of a device.
 * <br> If the device is mainly on the horizontal axis, consider it horizontal;
 * <br> If the device is mainly on the vertical axis, consider it vertical.
 */

public class OrientationSensor {

    /**
     * <strong>Optional</strong> callback for your convenience.
     */
    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    public final SensorManager sensorManager;
    public final Sensor accelerometer;

    public int currentOrientation;

    /**
     * For tracking which orientation we're <i>maybe</i> switching to.
     */
    public int pendingOrientation;

    public OrientationListener listener;

    /**
     * <br> Receives the delayed orientation message scheduled in scheduleOrientation(),
     * applies the pending orientation and notifies the listener.
     * <br> The delay prevents the screen from flickering back and forth if the device's
     * orientation is temporarily ambiguous.
     */
    public Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Code 1234 must stay the same here, in scheduleOrientation and in enable2's
            // removeMessages.
            if (message.what == 1234) {
                synchronized (this) {
                    currentOrientation = pendingOrientation;
                    String orientation =
                            currentOrientation == ORIENTATION_HORIZONTAL ? "horizontal"
                                    : (currentOrientation == ORIENTATION_VERTICAL ? "vertical"
                                    : "unknown");
                    String logMessage = "orientation: " + orientation;
                    if (null != listener) {
                        listener.onOrientationChanged(currentOrientation);
                    }
                }
            }
        }
    };

    /**
     * <br> Forwards every accelerometer reading to handleAcceleration().
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            handleAcceleration(event.values[0], event.values[1], event.values[2]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // ignore
        }
    };

    /**
     * 0 matches neither constant and stands for no orientation decided yet.
     */
    private static final int ORIENTATION_VERTICAL = 1;
    private static final int ORIENTATION_HORIZONTAL = 2;

    /**
     * @param context the Context you're instantiating from
     */
    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Enable or disable accelerometer events.
     *
     * @param enable true to enable, false to disable
     */

    public void enable2(final boolean enable) {
        String logMessage = "enable(" + enable + ")";

        synchronized (this) {
            if (enable) {
                // Resetting to 0 makes the first reading after enabling always schedule a change
                // and notify the listener.
                currentOrientation = pendingOrientation = 0;

                sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
            else {
                sensorManager.unregisterListener(sensorListener);
                // Drops a pending switch so the listener is not called after disabling.
                orientationHandler.removeMessages(1234);
            }
        }
    }

    /**
     * <br> Calculates if the current acceleration in any direction is significant enough for us
     * to consider it vertical and then passes that determination of orientation off to
     * scheduleOrientation().
     *
     * @param ax Acceleration along the x-axis.
     * @param ay Acceleration along the y-axis.
     * @param az Acceleration along the z-axis.
     * @see #scheduleOrientation(int)
     */
    public final void handleAcceleration(final double ax, final double ay, final double az) {
        // A reading with any component exactly zero is skipped.
        if (ax != 0 && ay != 0 && az != 0) {
            // Get the angle of elevation of the device:
            double hypAxy = Math.hypot(ax, ay);
            // This is the tilt of the z axis from gravity, 0 to 180 degrees. Lying flat (0.1, 0.1,
            // 9.8) gives about 1° and counts as horizontal. Upright (0.1, 9.8, 0.1) gives about
            // 89° and counts as vertical.
            double angle = (Math.atan2(hypAxy, az) * 180) / Math.PI;

            scheduleOrientation(
                    angle > 50.0 ? ORIENTATION_VERTICAL : ORIENTATION_HORIZONTAL);
        }
    }

    public void setListener(final OrientationListener listener) {
        this.listener = listener;
    }

    /**
     * <br> When acceleration is triggered, we schedule a corresponding orientation message.
     * This will prevent rapidly jumping between orientations when the device is lifted or moved.
     *
     * @param orientation One of {@link #ORIENTATION_VERTICAL} or {@link #ORIENTATION_HORIZONTAL}
     */
    public final void scheduleOrientation(final int orientation) {
        synchronized (this) {
            // Repeated readings keep the timer already running instead of restarting it.
            if (pendingOrientation == orientation) {
                return;
            }
            // Any earlier pending switch is cancelled before the new reading is judged.
            orientationHandler.removeMessages(1234);

            if (currentOrientation != orientation) {
                pendingOrientation = orientation;
                // Vertical takes effect after 100 ms and horizontal after 500 ms. A horizontal
                // reading must therefore hold five times longer.
                int delay = 500;
                if (orientation == ORIENTATION_VERTICAL) {
                    delay = 100;
                }
                Message message = orientationHandler.obtainMessage(1234);
                orientationHandler.sendMessageDelayed(message, delay);

            } else {
                // The reading is back at the current orientation, so pending is cleared. The next
                // opposite reading then starts a fresh delay.
                pendingOrientation = 0;
            }
        }
    }
}
