/*
 * Builds the user agreement screen from a layout found by name in the host app's package and
 * exposes its root view for the caller to attach. Two parts stay live: the content text, filled
 * through setContent, and a back image that forwards taps to the caller's listener.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 用户协议窗口
 * 
 */
public class AgreementView {

	public View rootView;

	private TextView contentText;
	private ImageView okButton;
	
	private LinearLayout parentLayout;

	public AgreementView(Activity activity, OnClickListener onClick) {
		initView(activity, onClick);
	}

	private void initView(Activity activity, OnClickListener onClick) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater
				.inflate(activity.getResources().getIdentifier("kkk_agree",
						"layout", activity.getPackageName()), null);
		
		parentLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_parent", "id",
						activity.getPackageName()));

		contentText = (TextView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_agree_content", "id",
						activity.getPackageName()));

		okButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_agree_back", "id",
						activity.getPackageName()));

		// The tag lets the shared listener tell which view was tapped. Tag 5 is also used by the
		// register screen's exit button.
		okButton.setTag(5);
		okButton.setOnClickListener(onClick);
	}

	public void setContent(String content) {
		contentText.setText(content);
	}
}
