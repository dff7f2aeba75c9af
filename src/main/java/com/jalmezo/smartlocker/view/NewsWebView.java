package com.jalmezo.smartlocker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of a news page; it reports loading, title, errors and full-screen video to its
 * listener.
 */
public class NewsWebView extends WebView {

    public interface WebViewStatusListener {
        void onProgressChanged(int newProgress);

        void onTitleReceived(String title);

        void onError(boolean error, String url);

        void onHideCustomView();

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onPageLoaded(boolean success);
    }

    private WebViewStatusListener listener;
    private boolean failed;

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                    if (listener != null) {
                        listener.onError(true, request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageLoaded(!failed);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onTitleReceived(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (listener != null) {
                    listener.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (listener != null) {
                    listener.onHideCustomView();
                }
            }
        });
    }

    public void setWebViewStatusChangedListener(WebViewStatusListener listener) {
        this.listener = listener;
    }

    public void loadNews(String url) {
        loadUrl(url);
    }

    /**
     * Clears the previous page so it does not flash before the next one loads.
     */
    public void resetContent() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
    }

    public void pauseContent() {
        onPause();
    }

    public void resumeContent() {
        onResume();
    }
}
