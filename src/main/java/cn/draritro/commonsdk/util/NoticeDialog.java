/*
 * Builds, in code, a dialog with no title bar that cannot be cancelled. It stacks a centered 18sp
 * title, a scrolling body and a confirm button vertically. Callers fill in the title and content
 * and set the button's click listener. Nothing here dismisses the dialog, so that listener has to
 * close it.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 登录后的公告, 确定后才进入游戏
 */
public class NoticeDialog extends Dialog {

	private TextView titleView;
	private TextView contentView;
	private Button confirmButton;

	public NoticeDialog(Activity activity) {
		super(activity);
		buildLayout();
	}

	private void buildLayout() {
		this.setCancelable(false);
		// Android requires requestWindowFeature before setContentView, which is why it comes ahead
		// of building the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		titleView = new TextView(getContext());
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18);

		ScrollView scrollView = new ScrollView(getContext());
		contentView = new TextView(getContext());
		scrollView.addView(contentView);

		confirmButton = new Button(getContext());
		confirmButton.setText("确定");

		layout.addView(titleView);
		// A height of 0 with weight 1 makes the scroll view take the space between title and
		// button. Long content then scrolls while the button stays on screen.
		layout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(confirmButton);
		setContentView(layout);
	}

	public void setNoticeTitle(String title) {
		titleView.setText(title);
	}

	public void setNoticeContent(String content) {
		contentView.setText(content);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}
}
