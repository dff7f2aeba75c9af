// Stand-in for the adkit ad mediation SDK's interstitial placement manager: no network. preload
// puts plain ads into an activated placement's pool; fetch takes them out.
package adkit.mediation.ads.interstitial;

import adkit.mediation.ads.format.InterstitialAd;
import adkit.mediation.ads.format.nativead.AdCardLayout;
import adkit.mediation.ads.interstitial.style.layout.InterstitialNativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();
    private final Map<String, List<InterstitialAd>> pools = new HashMap<>();
    private final Map<String, Object[]> nativeLayouts = new HashMap<>();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void activate(String placement) {
        if (!pools.containsKey(placement)) {
            pools.put(placement, new ArrayList<InterstitialAd>());
        }
    }

    public synchronized void preload(int count, String placement) {
        List<InterstitialAd> pool = pools.get(placement);
        while (pool != null && pool.size() < count) {
            pool.add(new InterstitialAd());
        }
    }

    public synchronized void setNativeLayout(String placement, InterstitialNativeLayout layout, AdCardLayout card) {
        nativeLayouts.put(placement, new Object[]{layout, card});
    }

    public synchronized List<InterstitialAd> fetch(String placement, int count) {
        List<InterstitialAd> result = new ArrayList<>();
        List<InterstitialAd> pool = pools.get(placement);
        while (pool != null && !pool.isEmpty() && result.size() < count) {
            result.add(pool.remove(0));
        }
        return result;
    }
}
