// Stand-in for the ad mediation SDK's wrapper of an Oppo (heytap) native ad's data.
package appsdk.core.ads.adapter.nativead;

import com.heytap.msp.mobad.api.params.INativeAdData;

import appsdk.core.ads.common.MediationAd;
import appsdk.core.ads.common.VendorConfig;

public class OppoNativeAd extends MediationAd {
    public OppoNativeAd(VendorConfig vendorConfig, INativeAdData adData) {
        super(vendorConfig);
    }
}
