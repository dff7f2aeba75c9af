/*
 * Tracks download speed in bytes per millisecond of uptime. onStart records a starting point,
 * onProgress refreshes the speed from periodic samples, and onPause replaces it with the average
 * over the whole run since onStart.
 */
package app.download;

import android.os.SystemClock;

public class SpeedCalculator implements SpeedMonitor {
    public int minIntervalMs = 1000;
    public long lastBytes;
    public long lastSampleTime;
    public long startOffset;
    public long startUptime;
    public int speed;

    @Override
    public void onPause(long endBytes) {
        if (this.startUptime > 0) {
            long bytes = endBytes - this.startOffset;
            this.lastSampleTime = 0;
            long spentMs = SystemClock.uptimeMillis() - this.startUptime;
            // This is the average since onStart: for example, 6000 bytes in 2000 ms gives 3.
            // Clearing lastSampleTime makes the next onProgress only take a fresh baseline.
            this.speed = (int) (spentMs > 0 ? bytes / spentMs : bytes);
        }
    }

    @Override
    public void onStart(long beginBytes) {
        this.startUptime = SystemClock.uptimeMillis();
        this.startOffset = beginBytes;
    }

    @Override
    public void onProgress(long progress) {
        boolean needRefresh = true;
        if (this.minIntervalMs > 0) {
            if (this.lastSampleTime != 0) {
                long now = SystemClock.uptimeMillis();
                long spent = now - this.lastSampleTime;
                // A sample needs at least minIntervalMs since the last one, except while speed is
                // still 0, when any elapsed time counts. A minIntervalMs of 0 or less skips
                // sampling entirely.
                if (spent >= ((long) this.minIntervalMs) || (this.speed == 0 && spent > 0)) {
                    this.speed = Math.max(0, (int) ((progress - this.lastBytes) / spent));
                } else {
                    needRefresh = false;
                }
            }
            if (needRefresh) {
                this.lastBytes = progress;
                this.lastSampleTime = SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public void reset() {
        this.speed = 0;
        this.lastSampleTime = 0;
    }
}
