/*
 * Shows a native ad as one page of a theme preview pager, with a back button that returns to the
 * preview activity. setup stores the activity and page index, inflates the page layout and wires
 * the back button. It then inflates the ad layout, wraps it in a NativeAdContainerView, fills it
 * with the NativeAdManager's current ad and asks the manager to preload another. Attaching the
 * view to a window fades the ad in, and detaching it drops pending handler messages. As a pager
 * listener it records the selected page and a selection flag that is cleared once scrolling
 * settles.
 */
package com.zensano.cn.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zensano.cn.R;
import com.zensano.cn.activity.ThemePreviewActivity;

import adsdk.lib.ads.base.NativeAd;
import adsdk.lib.ads.base.view.NativeAdContainerView;

import app.base.core.ads.NativeAdManager;

import net.vallara.ads.base.ContainerView.AcbNativeAdPrimaryView;

public class ThemeAdView extends FrameLayout implements ViewPager.OnPageChangeListener {

    public NativeAdContainerView nativeAdView;
    public AcbNativeAdPrimaryView adPrimaryView;
    public TextView adTitleView;
    public TextView adBodyView;
    public TextView adActionView;
    public RelativeLayout adContainer;
    public FrameLayout adHolder;
    public View backButton;
    public ThemePreviewActivity previewActivity;

    /**
     * Both indices start at -1, so isOwnPage returns true until setup assigns ownPageIndex or a
     * page selection assigns currentPageIndex.
     */
    public int ownPageIndex = -1;
    public int currentPageIndex = -1;
    /**
     * Set on page selection and cleared when scrolling settles to idle, so it is true only between
     * a selection and the end of that scroll.
     */
    public boolean isPageSelected = false;
    /**
     * The callback returns false, so messages fall through to the Handler's own handleMessage; any
     * still queued are removed on detach.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    public ThemeAdView(Context context) {
        super(context);
    }

    public ThemeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onBackClicked(View v) {
        previewActivity.onBackPressed();
    }

    /**
     * Forwards clicks on the ad choice view to the ad action view, so both lead to the same click
     * handling.
     */
    private void onAdActionClicked(View v) {
        adActionView.performClick();
    }

    /**
     * Needs setup to have bound adContainer and adActionView; each one's alpha rises to 1 over 200
     * ms, and it is made visible as its animation starts so it can fade in from a hidden state.
     */
    public final void startFadeIn() {
        adContainer.animate().alpha(1.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }).start();
        adActionView.animate().alpha(1.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                adActionView.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    /**
     * The layout has to be inflated into this view before setupViews, which looks up the back
     * button and ad holder in it; the back button passed here is replaced by the one found there.
     */
    public void setup(ThemePreviewActivity activity, int pageIndex, View backButton) {
        previewActivity = activity;
        ownPageIndex = pageIndex;
        this.backButton = backButton;
        activity.getLayoutInflater().inflate(R.layout.theme_ad_view, this, true);
        setupViews();
    }

    public final void inflateAdLayout() {
        adHolder = findViewById(R.id.ad_holder);
        // Inflated without attaching, because the root is handed to the NativeAdContainerView, and
        // that container is what gets added to the holder.
        View adRoot = LayoutInflater.from(getContext()).inflate(R.layout.theme_ad_layout, adHolder, false);
        bindAdViews(adRoot);
    }

    public boolean isOwnPage() {
        return ownPageIndex == currentPageIndex;
    }

    public void setupViews() {
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> onBackClicked(v));
        new AccelerateDecelerateInterpolator();
        inflateAdLayout();
    }

    public void bindAdViews(View adRoot) {
        adContainer = adRoot.findViewById(R.id.ad_container);
        adTitleView = adRoot.findViewById(R.id.ad_title);
        adBodyView = adRoot.findViewById(R.id.ad_body);
        adActionView = adRoot.findViewById(R.id.ad_action);
        LottieAnimationView adIconView = adRoot.findViewById(R.id.ad_icon);
        View adChoiceView = adRoot.findViewById(R.id.ad_choice);
        adPrimaryView = adRoot.findViewById(R.id.ad_primary);
        NativeAdContainerView nativeAdView = new NativeAdContainerView(getContext());
        nativeAdView.addContentView(adRoot);
        nativeAdView.setAdTitleView(adTitleView);
        nativeAdView.setAdBodyView(adBodyView);
        nativeAdView.setAdPrimaryView(adPrimaryView);
        nativeAdView.setAdActionView(adActionView);
        adHolder.addView(nativeAdView);
        this.nativeAdView = nativeAdView;

        // Takes the manager's current ad, registers the container with it and fills the title,
        // body, primary and action views set above; preloadAd then asks the manager to prepare
        // another ad.
        NativeAd nativeAd = NativeAdManager.getInstance().getNativeAd();
        nativeAd.registerContainerView(this.nativeAdView);
        this.nativeAdView.fillNativeAd(nativeAd, "");
        nativeAd.getEcpm();

        adChoiceView.setOnClickListener(v -> onAdActionClicked(v));
        NativeAdManager.getInstance().preloadAd(null);
    }

    public void onShow() {
        startFadeIn();
    }

    public void clearPendingMessages() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The ad fades in each time the view is attached, so setup must have run before attachment.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending messages are removed before the base detach runs, so none is handled after the
        // view leaves the window.
        clearPendingMessages();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * With ownPageIndex 2, selecting position 2 makes isOwnPage true and selecting position 3
     * makes it false.
     */
    @Override
    public void onPageSelected(int position) {
        currentPageIndex = position;
        isOwnPage();
        isPageSelected = true;
    }

    /**
     * Only settling to idle after a selection clears the flag; dragging and settling states leave
     * it set.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && isPageSelected) {
            isPageSelected = false;
        }
    }

}
