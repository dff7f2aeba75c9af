// Stand-in for the sdk.ads ad SDK's splash ad: a plain ad with no price.
package sdk.ads.core.model;

public class SplashAd {
    public double getCpmInfo() {
        return 0;
    }

    public double getEcpm() {
        return 0;
    }
}
