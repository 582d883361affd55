/*
 * Drives the horizontal bar of a ProgressWebView from load progress, writing directly to its
 * package-private progressBar field.
 */
package cn.draritro.sdk.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView webView;

	public ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// Any value below 100 reshows a hidden bar and sets its level, so a new load brings back
		// the bar that the previous load hid.
		if (newProgress == 100) {
			// 网页加载完成
			webView.progressBar.setVisibility(View.GONE);
		} else {
			// 加载中
			if (webView.progressBar.getVisibility() == View.GONE) {
				webView.progressBar.setVisibility(View.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
