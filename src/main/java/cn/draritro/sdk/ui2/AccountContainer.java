/*
 * Hosts a MainTabView that fills this top-bar view, passes refresh and page-switch requests down
 * to it, and relays clicks from it to a listener set from outside. setPageClickListener must run
 * before any click arrives, because onClick calls that listener without a check.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AccountContainer extends TopBarView implements View.OnClickListener {
	private Context context;
	public MainTabView accountView;
	private View.OnClickListener pageClickListener;

	public AccountContainer(Activity activity, int defaultP) {
		super(activity);
		
		context = activity;
		accountView = new MainTabView(activity,defaultP,this);
		accountView.setClickListener(this);
		addView(accountView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void refresh() {

		accountView.refresh();
	}

	public void switchPage(int page) {

		accountView.switchToPage(page);
	}

	public void setPageClickListener(android.view.View.OnClickListener listener) {
		pageClickListener = listener;
	}

	@Override
	public void onClick(android.view.View view) {

		pageClickListener.onClick(view);
	}

}
