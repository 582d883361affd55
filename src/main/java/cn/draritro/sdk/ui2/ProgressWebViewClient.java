/*
 * Web view client for ProgressWebView that logs history updates and URL loads, and loads each
 * followed link in the same view.
 */
package cn.draritro.sdk.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.draritro.sdk.util.DebugLog;

class ProgressWebViewClient extends WebViewClient {
	final ProgressWebView webView;

	ProgressWebViewClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		DebugLog.logWithTag("ProgressWebView", "doUpdateVisitedHistory url=" + url);
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			DebugLog.logWithTag("ProgressWebView", "shouldOverrideUrlLoading url=" + url);
			// Any exception from loading is printed and dropped, and the method then returns false
			// in every case.
			view.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
