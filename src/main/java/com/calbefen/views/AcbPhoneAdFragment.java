/*
 * Hosts one ad card for the SMS alert. The host sets the listener and the arguments (placement and
 * a show flag) before adding it. Each onResume then calls loadAdIfEnabled, which, unless an ad has
 * already been displayed or the flag is false, takes the root view as the container and builds the
 * AdView once. The AdView callbacks relay click, display and ready to the listener, add the ad to
 * the container when it loads, and record the displayed eCPM.
 */
package com.calbefen.views;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calbefen.R;

import ads.sdk.core.base.error.AdError;
import ads.sdk.core.config.layout.AdCardLayout;
import ads.sdk.core.view.AdView;
import app.alert.AlertManager;

public class AcbPhoneAdFragment extends Fragment {
    public interface AdListener {
        void onAdShown(AdView adView);

        void onAdClick();

        void onAdReady();
    }

    public AdView adView;
    public FrameLayout adContainer;
    public String placement;
    public AdListener listener;
    /**
     * Set only on display, so later resumes skip loading; until then repeated resumes reach
     * loadAd, which does nothing once adView exists.
     */
    public boolean adLoaded;

    /**
     * Requires arguments holding ad_placement, since getArguments is read without a null check.
     */
    public final void loadAd(Context context) {
        if (adView == null) {
            Bundle args = getArguments();
            placement = args.getString("ad_placement");
            adView = new AdView(context, placement, "");
            AdCardLayout layout = new AdCardLayout(R.layout.acb_phone_alert_ad_card_big);
            layout.setCallToActionId(R.id.ad_call_to_action);
            layout.setCornerId(R.id.ad_conner);
            layout.setTitleId(R.id.ad_title);
            layout.setSubtitleId(R.id.ad_subtitle);
            layout.setIconId(R.id.ad_icon);
            layout.setCoverImageId(R.id.ad_cover_img);
            adView.setCustomLayout(layout);
            adView.setAutoSwitchAd(3);
            adView.setExpressAdViewListener(new AdView.AdViewListener() {
                @Override
                public void onAdClicked(AdView adView) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdDisplayed(AdView adView) {
                    adLoaded = true;
                    if (listener != null) {
                        listener.onAdShown(adView);
                    }

                    // Record the displayed ad's eCPM
                    double cpm = adView.getAdDisplayedEcpm() / 1000.0;
                    // The eCPM is divided by 1000 before recording, e.g. 2500 is recorded as 2.5
                    // under both keys.
                    AlertManager.getInstance().getAdConfig().addValue("cpm_collection_texture", cpm);
                    AlertManager.getInstance().getAdConfig().addValue("cpm_collection_total", cpm);
                }
            });
            adView.setAdReadyListener(new AdView.AdReadyListener() {
                @Override
                public void onAdLoaded(AdView adView, float errorCode) {
                    if (listener != null) {
                        listener.onAdReady();
                    }

                    // Names the field explicitly because the callback parameter of the same name
                    // shadows it.
                    AcbPhoneAdFragment.this.adView.setGravity(Gravity.CENTER);
                    // Fills the container, the fragment's root view, with the ad.
                    adContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                @Override
                public void onAdFailed(AdView adView, AdError error) {

                }
            });
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void attachAd() {
        if (adContainer == null) {
            // The root view from onCreateView; the cast expects that layout's root to be a
            // FrameLayout.
            adContainer = (FrameLayout) getView();
        }

        Context context = getActivity();
        loadAd(context);
    }

    public final void loadAdIfEnabled() {
        if (adLoaded) {
            return;
        }

        // Defaults to true, so a fragment added without the flag still loads.
        boolean isAdShow = getArguments().getBoolean("ACB_PHONE_MESSAGE_AD_SHOW", true);
        if (!isAdShow) {
            return;
        }

        attachAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.acb_phone_ad_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs only if an AdView was built; the container is emptied before the ad is
        // released.
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer = null;
            adView.release();
            adView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAdIfEnabled();
    }
}
