// Stand-in for the adcaffe ad SDK's impression tracker: calls no server, so impressions and
// attached views are only logged.
package ads.common;

import android.content.Context;
import android.util.Log;

import com.ad.adcaffe.Model.Ad;
import com.ad.adcaffe.adview.banner.BannerView;

public class AdTracker {

    public AdTracker(Context context) {
    }

    public void trackImpression(Ad ad, String country, String keywords) {
        Log.d(AdConstants.TAG, "impression " + country + " " + keywords);
    }

    public void attachView(BannerView view, String country, String keywords) {
        Log.d(AdConstants.TAG, "attach view " + country + " " + keywords);
    }
}
