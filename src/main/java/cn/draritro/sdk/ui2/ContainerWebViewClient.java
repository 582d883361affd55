/*
 * Shows a progress bar while a web page loads and hides it when loading ends, by switching the
 * bar's visibility from the WebView's page-start and page-finish callbacks.
 */
package cn.draritro.sdk.ui2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ContainerWebViewClient extends WebViewClient {
	final WebContainerView container;
	final ProgressBar progressBar;

	ContainerWebViewClient(WebContainerView containerView, ProgressBar progressBar) {
		this.container = containerView;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// GONE rather than INVISIBLE, so the bar gives up its layout space once the page is done.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		progressBar.setVisibility(View.VISIBLE);
	}

}
