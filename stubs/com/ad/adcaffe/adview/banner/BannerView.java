// Stand-in for the adcaffe ad SDK's banner view: a plain frame holding an image view and a web
// view, the ad handed to it for display, its listener and its impression tracker. No network.
package com.ad.adcaffe.adview.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ad.adcaffe.Model.Ad;

import ads.common.AdTracker;

public class BannerView extends FrameLayout {

    public interface BannerAdListener {
        void onShow(BannerView view);

        void onNoAdAvailable(BannerView view);

        void onFail(Exception e);
    }

    private final ImageView imageView;
    private final WebView webView;
    private final AdTracker tracker;
    private BannerAdListener bannerAdListener;
    private Ad adDisplayed;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        webView = new WebView(context);
        webView.setVisibility(View.GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tracker = new AdTracker(context);
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public Ad getAdDisplayed() {
        return adDisplayed;
    }

    public void setAdDisplayed(Ad ad) {
        adDisplayed = ad;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public WebView getWebView() {
        return webView;
    }

    public AdTracker getTracker() {
        return tracker;
    }
}
