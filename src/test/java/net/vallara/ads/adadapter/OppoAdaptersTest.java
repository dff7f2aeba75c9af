package net.vallara.ads.adadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import appsdk.core.ads.adapter.interstitial.OppoInterstitialAd;
import appsdk.core.ads.adapter.nativead.OppoNativeAd;
import appsdk.core.ads.adapter.rewardedvideo.OppoRewardedVideoAd;
import appsdk.core.ads.common.AdAdapter;
import appsdk.core.ads.common.AdError;
import appsdk.core.ads.common.MediationAd;
import appsdk.core.ads.common.VendorConfig;

@RunWith(RobolectricTestRunner.class)
public class OppoAdaptersTest {

    private static final String[] NAMES = {"OppoInterstitialAdapter", "OppoNativeAdapter", "OppoRewardedVideoAdapter"};
    private static final Class<?>[] WRAPPERS = {OppoInterstitialAd.class, OppoNativeAd.class, OppoRewardedVideoAd.class};

    /** What one load reported: the ads, or the error. */
    private static class Result implements AdAdapter.LoadListener {
        List<? extends MediationAd> ads;
        AdError error;

        @Override
        public void onLoadSucceeded(List<? extends MediationAd> ads) {
            this.ads = ads;
        }

        @Override
        public void onLoadFailed(AdError error) {
            this.error = error;
        }
    }

    private static AdAdapter create(String name, VendorConfig config) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] initialized = {false};
        AdAdapter adapter = AdAdapter.create(app, name, config, () -> initialized[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(initialized[0]);
        return adapter;
    }

    private static Result load(AdAdapter adapter) {
        Result result = new Result();
        adapter.load(result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void eachAdapterLoadsOneAdInItsHost() throws Exception {
        for (int i = 0; i < NAMES.length; i++) {
            AdAdapter adapter = create(NAMES[i], new VendorConfig(null, "placement-" + i));
            Robolectric.buildActivity(Activity.class).setup();
            Result result = load(adapter);
            assertNull(NAMES[i], result.error);
            assertEquals(NAMES[i], 1, result.ads.size());
            assertEquals(WRAPPERS[i], result.ads.get(0).getClass());
        }
    }

    @Test
    public void withoutPlacementIdEachAdapterReportsError15() throws Exception {
        for (String name : NAMES) {
            AdAdapter adapter = create(name, new VendorConfig(null));
            Robolectric.buildActivity(Activity.class).setup();
            Result result = load(adapter);
            assertNull(name, result.ads);
            assertEquals(name, 15, result.error.getCode());
        }
    }

    @Test
    public void interstitialAndRewardedNeedAnActivity() throws Exception {
        AdAdapter interstitial = create(NAMES[0], new VendorConfig(null, "p"));
        AdAdapter rewarded = create(NAMES[2], new VendorConfig(null, "p"));
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals(23, load(interstitial).error.getCode());
        assertEquals(23, load(rewarded).error.getCode());
    }

    /** Records what the wrapper reports to its listener. */
    private static List<String> events(MediationAd ad) {
        final List<String> events = new ArrayList<>();
        ad.setListener(new MediationAd.AdListener() {
            @Override
            public void onAdDisplayed() {
                events.add("displayed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        return events;
    }

    @Test
    public void rewardReachesTheRewardedWrapper() throws Exception {
        AdAdapter adapter = create(NAMES[2], new VendorConfig(null, "p"));
        Robolectric.buildActivity(Activity.class).setup();
        OppoRewardedVideoAd ad = (OppoRewardedVideoAd) load(adapter).ads.get(0);
        List<String> events = events(ad);
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[displayed, rewarded, closed]", events.toString());
    }

    @Test
    public void shownInterstitialReportsDisplayedThenClosed() throws Exception {
        AdAdapter adapter = create(NAMES[0], new VendorConfig(null, "p"));
        Robolectric.buildActivity(Activity.class).setup();
        OppoInterstitialAd ad = (OppoInterstitialAd) load(adapter).ads.get(0);
        List<String> events = events(ad);
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[displayed, closed]", events.toString());
    }
}
