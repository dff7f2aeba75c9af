// Stand-in for the lib.ads ad SDK's interstitial ad: a plain ad the placement pool hands out; it
// holds nothing to free.
package lib.ads.sdk.ad;

public class InterstitialAd {
    public void release() {
    }
}
