// Stand-in for the lib.ads ad SDK's interstitial placement manager: no network. load puts plain
// ads into an activated placement's pool; fetchAds takes them out.
package lib.ads.sdk.interstitial;

import lib.ads.sdk.ad.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsLogger {
    private static final StatsLogger INSTANCE = new StatsLogger();
    private final Map<String, List<InterstitialAd>> pools = new HashMap<>();

    public static StatsLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void activate(String placement) {
        if (!pools.containsKey(placement)) {
            pools.put(placement, new ArrayList<InterstitialAd>());
        }
    }

    public synchronized void load(int count, String placement) {
        List<InterstitialAd> pool = pools.get(placement);
        while (pool != null && pool.size() < count) {
            pool.add(new InterstitialAd());
        }
    }

    public synchronized List<InterstitialAd> fetchAds(String placement, int count) {
        List<InterstitialAd> result = new ArrayList<>();
        List<InterstitialAd> pool = pools.get(placement);
        while (pool != null && !pool.isEmpty() && result.size() < count) {
            result.add(pool.remove(0));
        }
        return result;
    }
}
