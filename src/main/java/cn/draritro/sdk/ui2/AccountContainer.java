package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AccountContainer extends TopBarView implements View.OnClickListener {
	private Context context2;
	public MainTabView accountView;
	private View.OnClickListener clickListener2;

	public AccountContainer(Activity activity, int defaultP) {
		super(activity);
		
		context2 = activity;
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

	public void setClickListener2(android.view.View.OnClickListener listener) {
		clickListener2 = listener;
	}

	@Override
	public void onClick(android.view.View view) {

		clickListener2.onClick(view);
	}

}
