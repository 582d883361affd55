/*
 * Builds a customer-service contact panel. It inflates the layout named kkk_connection, sends
 * back-button clicks (tag 5) to the caller's shared listener, and fills the TextView slots already
 * in the container with each serviceInfo entry from the game config. When the config or its
 * serviceInfo list is null, only the back button is wired and the slots stay as the layout defines
 * them.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.ServiceItem;

public class ConnectionPanel {

	private TextView remarkText;
	private LinearLayout itemContainer;
	private LinearLayout parentLayout;
	private ImageView backButton;
	public View root;

	public ConnectionPanel(Activity activity, OnClickListener click){
		initViews(activity, click);
	}

	private void initViews(Activity activity, OnClickListener click) {
		root = LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier("kkk_connection", "layout", activity.getPackageName()), null);
		parentLayout = (LinearLayout) root.findViewById(activity.getResources().getIdentifier("kkk_parent", "id", activity.getPackageName()));
		remarkText = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_connection_remark", "id", activity.getPackageName()));
		itemContainer = (LinearLayout) root.findViewById(activity.getResources().getIdentifier("kkk_connection_ll", "id", activity.getPackageName()));
		backButton = (ImageView) root.findViewById(activity.getResources().getIdentifier("kkk_connection_back", "id", activity.getPackageName()));
		
		backButton.setTag(5);
		backButton.setOnClickListener(click);

		// Returns early so a missing config leaves a usable panel with just the back button.
		// getGameConfig is called again for every access below.
		if(KkkService.getGameConfig(activity)==null||KkkService.getGameConfig(activity).serviceInfo==null){
			return;
		}
		int num=KkkService.getGameConfig(activity).serviceInfo.size();
		for (int i = 0; i < num ; i++) {
			ServiceItem service=(ServiceItem)KkkService.getGameConfig(activity).serviceInfo.get(i);
			StringBuffer info=new StringBuffer();
			// Name and number are joined with no separator, so a name of "QQ" and a number of
			// "12345" give "QQ12345".
			info.append(service.name).append(service.number);
			// Entries map to children by index, so the layout needs at least as many child
			// TextViews as there are entries. Otherwise getChildAt returns null and the next call
			// throws.
			TextView item=(TextView)itemContainer.getChildAt(i);
			// Each filled slot is forced visible. Slots past the list size keep whatever
			// visibility the layout gives them.
			item.setVisibility(View.VISIBLE);
			item.setText(info.toString());
			
		}
	}

}
