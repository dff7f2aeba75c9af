// Stand-in for the adcaffe ad SDK's markup renderer: loads an HTML ad's markup into the web view.
package ads.web;

import android.webkit.WebView;

public final class AdWebRenderer {
    private AdWebRenderer() {
    }

    public static void render(WebView webView, String markup) {
        webView.loadDataWithBaseURL(null, markup, "text/html", "utf-8", null);
    }
}
