/*
 * Shows the ad a BannerView currently holds and reports the outcome through the view's listener.
 * showBannerAd chooses between markup rendered in the web view and an image loaded with Glide.
 * attachAndShow first moves the view into a given container and then always takes the image route.
 * Both methods read the ad afresh from the view on each call, record an impression through the
 * view's own tracker, and hide the view when there is no ad or anything throws. reportShow instead
 * hands the view to the AdTracker this presenter creates.
 */
package ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ad.adcaffe.Model.Ad;
import com.ad.adcaffe.adview.banner.BannerView;

import ads.common.AdConstants;
import ads.common.AdTracker;
import ads.web.AdWebRenderer;
import com.bumptech.glide.Glide;

public class BannerAdPresenter {
    public Ad displayedAd;
    public AdTracker tracker;
    public Context context;
    public BannerView bannerView;
    /**
     * Taken from the view once, at construction. The no-ad and failure paths use this copy, while
     * onShow goes to whatever listener the view returns at that moment.
     */
    public BannerView.BannerAdListener listener;

    public BannerAdPresenter(Context context, BannerView bannerView) {
        this.context = context;
        this.bannerView = bannerView;
        this.listener = bannerView.getBannerAdListener();
        this.tracker = new AdTracker(this.context);
    }

    public void onAdEvent(String eventType, String match) {
    }

    public void showBannerAd(String country, String keywords) {
        try {
            displayedAd = bannerView.getAdDisplayed();
            if (displayedAd != null) {
                // An isadm of 1 means the ad carries markup in adm, so the image view is hidden
                // and the markup goes to the web view. Any other value shows the image view
                // instead.
                if (displayedAd.isadm == 1) {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.getImageView().setVisibility(View.GONE);
                    bannerView.getWebView().setVisibility(View.VISIBLE);
                    AdWebRenderer.render(bannerView.getWebView(), displayedAd.adm);
                    bannerView.getTracker().trackImpression(displayedAd, country, keywords);
                    bannerView.getBannerAdListener().onShow(bannerView);
                } else {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.getImageView().setVisibility(View.VISIBLE);
                    bannerView.getWebView().setVisibility(View.GONE);
                    // Only the first URL is loaded. An empty list throws, which lands in the catch
                    // below and ends in onFail.
                    Glide.with(context).load(displayedAd.ad.urls.get(0)).into(bannerView.getImageView());
                    bannerView.getTracker().trackImpression(displayedAd, country, keywords);
                    bannerView.getBannerAdListener().onShow(bannerView);
                }
            } else {
                this.bannerView.setVisibility(View.GONE);
                listener.onNoAdAvailable(bannerView);
            }
        } catch (Exception e) {
            this.bannerView.setVisibility(View.GONE);
            e.printStackTrace();
            Log.e(AdConstants.TAG, "display ad failed");
            listener.onFail(e);
        }
    }

    public void attachAndShow(String country, String keywords, ViewGroup container) {
        try {
            displayedAd = bannerView.getAdDisplayed();
            if (displayedAd != null) {
                bannerView.setVisibility(View.VISIBLE);
                // A view can have only one parent, so it is detached from its current one before
                // being added to the container; addView would otherwise throw
                // IllegalStateException.
                if ((ViewGroup) bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                container.addView(bannerView);
                // isadm is not checked here, and the image and web child visibilities stay as
                // earlier calls left them.
                Glide.with(context).load(displayedAd.ad.urls.get(0)).into(bannerView.getImageView());
                bannerView.getTracker().trackImpression(displayedAd, country, keywords);
                bannerView.getBannerAdListener().onShow(bannerView);
            } else {
                this.bannerView.setVisibility(View.GONE);
                listener.onNoAdAvailable(bannerView);
            }
        } catch (Exception e) {
            this.bannerView.setVisibility(View.GONE);
            e.printStackTrace();
            Log.e(AdConstants.TAG, "display ad failed");
            listener.onFail(e);
        }
    }

    public void reportShow(String country, String keywords) {
        // Uses the presenter's own AdTracker, not bannerView.getTracker() as the show methods do.
        tracker.attachView(bannerView, country, keywords);
    }
}
