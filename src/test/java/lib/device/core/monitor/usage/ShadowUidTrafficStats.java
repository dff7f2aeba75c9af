package lib.device.core.monitor.usage;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.HashMap;
import java.util.Map;

/** Per-uid received bytes that a test sets; Robolectric's TrafficStats has none. */
@Implements(TrafficStats.class)
public class ShadowUidTrafficStats extends ShadowTrafficStats {
    public static final Map<Integer, Long> RX_BYTES = new HashMap<>();

    @Implementation
    protected static long getUidRxBytes(int uid) {
        Long bytes = RX_BYTES.get(uid);
        return bytes != null ? bytes : -1;
    }
}
