/*
 * Builds a vertical top bar by inflating a layout looked up by name through ResourceIds, then
 * wires its two image buttons. Both buttons send clicks through this view's onClick to an optional
 * outside listener. That listener can tell the buttons apart by the integer tags set in bindViews.
 * The back button starts hidden and is shown or hidden through setBackButtonVisible.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draritro.sdk.util.ResourceIds;

public class TopBarView extends LinearLayout implements View.OnClickListener {
	public ImageView backButton;
	private Context context;
	private View topBarLayout;
	public OnClickListener clickListener;

	public TopBarView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(-723724);
		topBarLayout = LayoutInflater.from(context).inflate(
				ResourceIds.getResourceId(context, "kkk_account_top", "layout"), null);
		addView(topBarLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// This must follow inflation, because bindViews looks the buttons up inside topBarLayout.
		bindViews(context);
	}

	private void bindViews(Context context) {
		backButton = (ImageView) topBarLayout.findViewById(ResourceIds
				.getResourceId(context, "kkk_top_back", "id"));
		ImageView gameBackButton = (ImageView) topBarLayout.findViewById(ResourceIds
				.getResourceId(context, "kkk_top_game_back", "id"));
		backButton.setVisibility(View.GONE);
		// These tags are what a shared listener checks to tell the buttons apart.
		gameBackButton.setTag(21);
		backButton.setTag(9);
		gameBackButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	public void setBackButtonVisible(boolean visible) {
		if (visible) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}
	}

	public void setClickListener(android.view.View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before setClickListener is called are dropped.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
	
	

}
