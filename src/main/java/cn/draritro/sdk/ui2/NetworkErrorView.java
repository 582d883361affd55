/*
 * Builds a centered placeholder holding an error text and a spinner stacked in one FrameLayout.
 * showLoading and showError switch which of the two is visible, and showError also puts the
 * caller's click handler on the text so a tap can retry.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NetworkErrorView extends LinearLayout {

	private FrameLayout container;
	private ProgressBar progressBar;
	private TextView errorText;

	public NetworkErrorView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.setGravity(Gravity.CENTER);
		container = new FrameLayout(context);
		errorText = new TextView(context);
		errorText.setText("网络不给力\n 点击刷新");
		errorText.setTextColor(0xdd444444);
		errorText.setTextSize(18);
		// Both children share the FrameLayout and overlap, so only the visibility calls below keep
		// just one of them showing.
		container.addView(errorText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressBar = new ProgressBar(context);
		container.addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(container, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void showLoading() {
		container.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void showError(View.OnClickListener listener) {
		container.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);
		// The listener goes on the text alone, so taps elsewhere in the view do nothing.
		errorText.setOnClickListener(listener);
	}
}
