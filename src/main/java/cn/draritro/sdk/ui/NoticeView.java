/*
 * Inflates one of two notice layouts from the host app's resources, chosen by the configured
 * notice type, and exposes the root view and setters for title and content. Type "2" gives a
 * layout with a title, content and an OK button. Any other type, including null, gives a layout
 * with content and a back button. Either button carries tag 15 and calls the listener passed in by
 * the caller.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;

/**
 * 
 * 游戏公告
 * 
 */
public class NoticeView {

	public View rootView;

	private String noticeType;

	private TextView titleText;
	private TextView contentText;

	private LinearLayout parentLayout1;
	private LinearLayout parentLayout2;

	private ImageView okButton;
	private ImageView backButton;

	public NoticeView(Activity activity, OnClickListener onClick) {
		noticeType = KkkService.getGameConfig(activity).noticeType;
		initView(activity, onClick);
	}

	private void initView(Activity activity, OnClickListener onClick) {
		try {
			if ("2".equals(noticeType)) {
				LayoutInflater inflater = LayoutInflater.from(activity);
				// Layouts and ids are looked up by name at run time, so each name must exist in
				// the host app's package.
				rootView = inflater.inflate(activity.getResources()
						.getIdentifier("kkk_notice_action", "layout",
								activity.getPackageName()), null);

				parentLayout1 = (LinearLayout) rootView.findViewById(activity
						.getResources().getIdentifier("kkk_parent_1", "id",
								activity.getPackageName()));

				titleText = (TextView) rootView.findViewById(activity
						.getResources().getIdentifier("kkk_notice_action_title",
								"id", activity.getPackageName()));
				contentText = (TextView) rootView.findViewById(activity
						.getResources().getIdentifier(
								"kkk_notice_action_content", "id",
								activity.getPackageName()));

				okButton = (ImageView) rootView.findViewById(activity
						.getResources().getIdentifier("kkk_notice_action_ok",
								"id", activity.getPackageName()));

				okButton.setTag(15);
				okButton.setOnClickListener(onClick);
			} else {
				LayoutInflater inflater = LayoutInflater.from(activity);
				rootView = inflater.inflate(activity.getResources()
						.getIdentifier("kkk_notice_maintain", "layout",
								activity.getPackageName()), null);

				parentLayout2 = (LinearLayout) rootView.findViewById(activity
						.getResources().getIdentifier("kkk_parent_2", "id",
								activity.getPackageName()));

				contentText = (TextView) rootView.findViewById(activity
						.getResources().getIdentifier(
								"kkk_notice_maintain_content", "id",
								activity.getPackageName()));

				backButton = (ImageView) rootView.findViewById(activity
						.getResources().getIdentifier(
								"kkk_notice_maintain_back", "id",
								activity.getPackageName()));

				backButton.setTag(15);
				backButton.setOnClickListener(onClick);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitle(String title) {
		// The title is set only for type "2", the only layout with a title view; an empty title
		// keeps the layout's own text.
		if (!TextUtils.isEmpty(title) && noticeType.equals("2")) {
			titleText.setText(title);
		}
	}

	public void setContent(String content) {
		// Empty or null content is ignored, keeping whatever the layout already shows.
		if (!TextUtils.isEmpty(content)) {
			contentText.setText(content);
		}
	}
}
