/*
 * Carries one scoring step: the 1-based count of matched apps so far, the provider's row count,
 * and the app.
 */
package app.usage.loader;

import com.tormerio.device.common.HSAppUsageInfo;

public class ScoreProgress {
    public int index;
    public int count;
    public HSAppUsageInfo info;

    public ScoreProgress(int index, int count, HSAppUsageInfo info) {
        this.index = index;
        this.count = count;
        this.info = info;
    }
}
