// Stand-in for the ad mediation SDK's per-vendor placement config: the vendor's placement ids, the
// network a load needs (null for any) and the limits an adapter seeds.
package appsdk.core.ads.common;

public class VendorConfig {
    private final String[] placementIds;
    private final String loadRequirement;
    private int[] defaultLimits;

    public VendorConfig(String loadRequirement, String... placementIds) {
        this.loadRequirement = loadRequirement;
        this.placementIds = placementIds;
    }

    public String[] getPlacementIds() {
        return placementIds;
    }

    public String getLoadRequirement() {
        return loadRequirement;
    }

    public void setDefaultLimits(int first, int second, int third) {
        defaultLimits = new int[]{first, second, third};
    }
}
