/*
 * Hosts a news page in a NewsWebView with a back button, a loading layer, an offline placeholder
 * with a retry button and a container for full-screen web video. loadUrl remembers the address and
 * loads it, and the retry button reloads that remembered address once the network is back. The web
 * view's show and hide custom-view callbacks swap the page and top bar for the video container,
 * and exitCustomView lets a caller close that video from outside. hide and exitCustomView pause
 * and resume the page content.
 */
package com.jalmezo.smartlocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.settings.RemoteConfig;

import com.jalmezo.lock.R;

import lib.common.core.utils.NetworkUtils;

import app.media.util.EventReporter;

public class NewsDetailView extends RelativeLayout {

    private NewsWebView webView;
    private RelativeLayout emptyView;
    private RelativeLayout topLayout;
    private FrameLayout videoLayout;
    private View customView;
    /**
     * Callback handed over with the current full-screen view; it is told when that view is
     * removed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private Context context;
    /**
     * Last address passed to loadUrl, reused by the retry button.
     */
    private String currentUrl;

    public NewsDetailView(Context context) {
        super(context);
        initViews(context);
    }

    public NewsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewsDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public void hide() {
        setVisibility(View.GONE);
        webView.pauseContent();
    }

    private void initViews(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_news_detail, this);
        webView = findViewById(R.id.web_view);
        emptyView = findViewById(R.id.empty_view);
        topLayout = findViewById(R.id.top_layout);
        ImageView backIcon = findViewById(R.id.new_detail_back);
        videoLayout = findViewById(R.id.video_show_layout);

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        webView.setWebViewStatusChangedListener(new NewsWebView.WebViewStatusListener() {
            @Override
            public void onProgressChanged(int newProgress) {

            }

            @Override
            public void onTitleReceived(String title) {

            }

            @Override
            public void onError(boolean error, String url) {

            }

            @Override
            public void onHideCustomView() {
                // Nothing to restore when no full-screen view is showing, so the callback is left
                // untouched.
                if (customView == null) {
                    return;
                } else {
                    webView.setVisibility(VISIBLE);
                    topLayout.setVisibility(VISIBLE);
                    customView.setVisibility(GONE);
                    videoLayout.removeView(customView);
                    videoLayout.setVisibility(GONE);
                }
                customViewCallback.onCustomViewHidden();
                customView = null;

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                // Only one full-screen view is kept; a second request is refused at once through
                // its own callback.
                if (customView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                customView = view;
                NewsDetailView.this.customViewCallback = customViewCallback;
                videoLayout.setVisibility(VISIBLE);
                videoLayout.addView(customView);
                webView.setVisibility(GONE);
                topLayout.setVisibility(GONE);
            }

            @Override
            public void onPageLoaded(boolean success) {
                // The loading layer is hidden whether or not the load succeeded.
                findViewById(R.id.loading_layout).setVisibility(View.GONE);
                // The remote flag defaults to true, so the event is logged unless it is switched
                // off; the app id defaults to an empty string.
                if (RemoteConfig.getBoolean(true, "Application", "LockerConfig", "BaiduFeedApi", "RoasReportEnable")) {
                    EventReporter.logEvent("SdkAdShow", "SdkAdShow", RemoteConfig.getStringOrDefault("", "Application", "LockerConfig", "BaiduFeedApi", "Appsid"), "BaiduCN");
                }
            }
        });

        findViewById(R.id.connect_again).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean networkConnected = NetworkUtils.isNetworkAvailable(context);
                // Offline retries only show a toast and keep the placeholder visible.
                if (!networkConnected) {
                    Toast.makeText(context, context.getString(R.string.no_network_now), Toast.LENGTH_SHORT).show();
                } else {
                    emptyView.setVisibility(View.GONE);
                    findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
                    try {
                        webView.loadNews(currentUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void loadUrl(String url) {
        currentUrl = url;
        webView.resetContent();
        // The placeholder is shown when offline, but the load below is still attempted.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
        try {
            webView.loadNews(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when a full-screen video was showing and has been closed, restoring the page
     * and top bar and resuming its content; returns false otherwise so the caller can act. isShown
     * is also false when this view or an ancestor is hidden.
     */
    public boolean exitCustomView() {
        if (videoLayout.isShown()) {
            customView.setVisibility(GONE);
            videoLayout.removeView(customView);
            customView = null;
            videoLayout.setVisibility(GONE);
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(VISIBLE);
            topLayout.setVisibility(VISIBLE);
            webView.resumeContent();
            return true;
        }
        return false;
    }
}
