/*
 * A WebView that adds a thin horizontal progress bar as a child and installs its own view and
 * chrome clients. The chrome client updates the bar through the field below.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import cn.draritro.sdk.util.DensityUtil;

public class ProgressWebView extends WebView {

	ProgressBar progressBar;

	public ProgressWebView(Context context) {
		super(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// The bar gets full width, a height of 6 dp converted to pixels, and a start position of
		// 0,0, which onScrollChanged later moves.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context,
				6), 0, 0));
		this.addView(progressBar);

		setWebViewClient(new ProgressWebViewClient(this));
		setWebChromeClient(new ProgressChromeClient(this));
	}

	/**
	 * 让进度条跟随页面滚动位置
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The cast holds because the constructor set AbsoluteLayout params, and setting x and y to
		// the scroll offsets keeps the bar at the visible top.
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
