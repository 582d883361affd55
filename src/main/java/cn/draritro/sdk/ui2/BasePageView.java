/*
 * Creates the TopBarView lazily at child index 0 on the first showTitleBar call and later only
 * toggles its visibility between VISIBLE and GONE.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 带标题栏（TopBarView）的页面，标题栏的返回和关闭点击交给 setTitleBarListener 的监听
 */
public class BasePageView extends LinearLayout {
	private TopBarView titleBar;

	public BasePageView(Context context) {
		super(context);
	}

	public void showTitleBar(boolean show) {
		if (titleBar == null) {
			titleBar = new TopBarView(getContext());
			titleBar.setBackButtonVisible(true);
			addView(titleBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		titleBar.setVisibility(show ? VISIBLE : GONE);
	}

	public void setTitleBarListener(OnClickListener listener) {
		// Call showTitleBar first, because titleBar is created only there and is still null before
		// that call.
		titleBar.setClickListener(listener);
	}
}
