/*
 * Ties one tab's WebView to its MainTabView: when a page finishes loading, it records the URL,
 * hides the owner's loading view and reveals the WebView.
 */
package cn.draritro.sdk.ui2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final MainTabView owner;
    final String url;
    final WebView webView;

    PageWebViewClient(MainTabView owner, String url, WebView webView) {
        super();
        this.owner = owner;
        this.url = url;
        this.webView = webView;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.currentUrl = url;
        // Exact string comparison against the URL first loaded: finishing on the start page hides
        // the back button, while a followed link or a redirect shows it.
        if(!url.equals(this.url)) {
            owner.container.setBackButtonVisible(true);
        } else {
            owner.container.setBackButtonVisible(false);
        }

        owner.loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
