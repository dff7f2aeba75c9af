// Stand-in for the adkit ad mediation SDK's splash ad: a plain ad with no price.
package adkit.mediation.ads.format;

public class SplashAd {
    public double getCpmInfo() {
        return 0;
    }

    public double getEcpm() {
        return 0;
    }
}
