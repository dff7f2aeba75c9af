// Stand-in for an obfuscated ad SDK's interstitial manager (i.a.e): k() is the instance,
// f(placement, count) fetches ready ads. No caller preloads under this name (the SDK keeps its
// placements filled itself), so a fetch answers with count plain ads. No network.
package i.a.e.h;

import i.a.e.c.g_2;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a INSTANCE = new a();

    public static a k() {
        return INSTANCE;
    }

    public List<g_2> f(String placement, int count) {
        List<g_2> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new g_2());
        }
        return ads;
    }
}
