// Stand-in for the lib.ads ad SDK's video placement manager: no network. load puts plain
// ads into an activated placement's pool; fetchAds takes them out.
package lib.ads.sdk.video;

import lib.ads.sdk.ad.VideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();
    private final Map<String, List<VideoAd>> pools = new HashMap<>();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void activate(String placement) {
        if (!pools.containsKey(placement)) {
            pools.put(placement, new ArrayList<VideoAd>());
        }
    }

    public synchronized void load(int count, String placement) {
        List<VideoAd> pool = pools.get(placement);
        while (pool != null && pool.size() < count) {
            pool.add(new VideoAd());
        }
    }

    public synchronized List<VideoAd> fetchAds(String placement, int count) {
        List<VideoAd> result = new ArrayList<>();
        List<VideoAd> pool = pools.get(placement);
        while (pool != null && !pool.isEmpty() && result.size() < count) {
            result.add(pool.remove(0));
        }
        return result;
    }
}
