/*
 * Puts a thin horizontal progress bar and a ProgressWebView into this LinearLayout and exposes
 * loadUrl to load pages into the web view. ContainerWebViewClient shows the bar when a page starts
 * loading and hides it when the page finishes.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.draritro.sdk.util.DensityUtil;

public class WebContainerView extends LinearLayout {

	public ProgressWebView webView;

	public WebContainerView(Context context) {
		super(context);
		initViews(context);
	}

	protected void initViews(Context context) {
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setId(1);
		// The bar is as wide as its parent and 4dp tall, converted to pixels for the device
		// density.
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 4)));
		this.addView(progressBar);

		webView = new ProgressWebView(context);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setSaveFormData(true);
		// Form data is saved, but passwords are not.
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// JavaScript is on for every page loaded through loadUrl.
		webView.getSettings().setJavaScriptEnabled(true);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1f;
		this.addView(webView, params);

		// The web client receives this bar so page loads toggle its visibility; a default
		// WebChromeClient is set alongside.
		webView.setWebViewClient(new ContainerWebViewClient(this, progressBar));
		webView.setWebChromeClient(new WebChromeClient());

	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
