/*
 * Builds the account tab: a scroll view holding a menu and sub-panels that are created on first
 * use. The menu has a user header plus change-password, bind-phone and unbind-phone items.
 * showPanel hides the menu and every built sub-panel, shows the requested one, and records the
 * choice in currentPage; HOME_PAGE brings the menu back. Menu item clicks are not handled here but
 * forwarded with their view ids to clickListener, which MainTabView sets and passes on. Which
 * phone item shows depends on whether KkkService.currentAccount has a non-blank mobile.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.ui.ChangePasswordPanel;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.ResourceIds;
import cn.draritro.sdk.util.StringUtils;

public class AccountPanel implements View.OnClickListener {
	private Context context;
	public LinearLayout menuLayout;
	public View changePasswordView;
	public View bindPhoneView;
	public View unbindPhoneView;
	public ChangePasswordPanel changePasswordPanel;
	public MobileBindingPanel bindPhonePanel;
	public UnbindMobileView unbindPhonePanel;
	private LinearLayout bindPhoneItem;
	private LinearLayout unbindPhoneItem;
	/**
	 * Page id of the menu itself, kept apart from the menu item ids 1, 2 and 4 so showPanel can
	 * tell them apart.
	 */
	public static final int HOME_PAGE = 5;
	private View.OnClickListener clickListener;
	public ScrollView scrollView;
	public LinearLayout contentLayout;
	/**
	 * Starts on the menu. Only showPanel changes it, and it is updated even for ids that showPanel
	 * has no case for.
	 */
	public int currentPage = HOME_PAGE;

	public AccountPanel(Context context) {
		this.context = context;
		buildContent(context);
	}

	private void buildContent(Context context) {
		scrollView = new ScrollView(this.context);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Every menu row shares these params: full width, 20dp above and 5dp on each side.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = DensityUtil.dpToPx(this.context, 20);
		lp.rightMargin = DensityUtil.dpToPx(this.context, 5);
		lp.leftMargin = DensityUtil.dpToPx(this.context, 5);
		lp.weight = 1;
		menuLayout = new LinearLayout(this.context);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuLayout.addView(createUserInfoView());
		// 修改密码 id 1
		menuLayout.addView(createMenuItem("修改密码", 1), lp);
		// 绑定手机 2
		bindPhoneItem = createMenuItem("绑定手机", 2);
		// The two phone items are kept in fields so that updatePhoneStatus can show exactly one of
		// them. The unbind item uses id 4, which matches its showPanel case.
		menuLayout.addView(bindPhoneItem, lp);
		// 解除绑定手机号
		unbindPhoneItem = createMenuItem("解除手机绑定", 4);
		menuLayout.addView(unbindPhoneItem, lp);
		// Must run after both phone items exist, because updatePhoneStatus does nothing while
		// bindPhoneItem is null.
		updatePhoneStatus();
		contentLayout.addView(menuLayout,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollView.addView(contentLayout);

	}

	/**
	 * Picks the lock icon by exact title for the password item, and the phone icon for any title
	 * containing 手机, which covers both phone items. Any other title gets an ImageView with no
	 * background.
	 */
	private void addIcon(LinearLayout lineLayout, String title) {
		ImageView img = new ImageView(context);
		if (title.equals("修改密码")) {
			img.setBackgroundResource(ResourceIds.getResourceId(context,
					"kkk_icon_lock_", "drawable"));

		} else if (title.contains("手机")) {
			img.setBackgroundResource(ResourceIds.getResourceId(context,
					"kkk_icon_phone_", "drawable"));
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = DensityUtil.dpToPx(context, 10);

		lineLayout.addView(img, lp);
	}

	/**
	 * Sub-panel views stay null until showPanel first builds them, hence the checks. The menu
	 * always exists after construction.
	 */
	private void hideAllPanels() {
		menuLayout.setVisibility(View.GONE);
		if (changePasswordView != null) {
			changePasswordView.setVisibility(View.GONE);
		}

		if (bindPhoneView != null) {
			bindPhoneView.setVisibility(View.GONE);
		}
		if (unbindPhoneView != null) {
			unbindPhoneView.setVisibility(View.GONE);
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * The id set on the row is what the click listener receives, so it must match a showPanel
	 * case. The row holds one weighted inner layout with the icon followed by the label. The
	 * selector background is looked up by resource name in the app's package.
	 */
	public LinearLayout createMenuItem(String text, int id) {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout item = new LinearLayout(context);
		item.setOnClickListener(this);
		item.setOrientation(LinearLayout.HORIZONTAL);
		item.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout layoutImage = new LinearLayout(context);
		layoutImage.setGravity(Gravity.CENTER_VERTICAL);
		addIcon(layoutImage, text);
		TextView view = new TextView(context);
		view.setText(text);
		view.setSingleLine(true);
		item.setId(id);
		view.setTextColor(-11645619);
		view.setTextSize(18);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(DensityUtil.dpToPx(context, 5),
				DensityUtil.dpToPx(context, 10), 0,
				DensityUtil.dpToPx(context, 10));
		item.setBackgroundResource(context.getResources().getIdentifier(
				"kkk_select", "drawable", context.getPackageName()));
		lp.weight = 1;
		item.addView(layoutImage, lp);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.leftMargin = DensityUtil.dpToPx(context, 10);
		layoutImage.addView(view, lp2);

		return item;
	}

	/**
	 * Builds the requested sub-panel once and adds it to contentLayout below the menu, then hides
	 * everything and reveals it. Creation must come before hideAllPanels so that later calls also
	 * hide this view. For example, calling showPanel(2) twice constructs one MobileBindingPanel
	 * and on the second call only clears its inputs. Returning to HOME_PAGE first refreshes which
	 * phone item shows, since the binding may have changed.
	 */
	public void showPanel(int id) {
		currentPage = id;
		switch (id) {
		case 1: {
			if (changePasswordView == null) {

				changePasswordPanel = new ChangePasswordPanel(context, this);
				changePasswordView = changePasswordPanel.root;
				contentLayout.addView(changePasswordView);
			}
			hideAllPanels();
			changePasswordView.setVisibility(View.VISIBLE);
			changePasswordPanel.clearNewPassword();

			break;
		}

		case 2: {
			if (bindPhoneView == null) {

				bindPhonePanel = new MobileBindingPanel(context, this);
				bindPhoneView = bindPhonePanel.panelView;
				contentLayout.addView(bindPhoneView);

			}
			hideAllPanels();
			bindPhonePanel.clearInputs();
			bindPhoneView.setVisibility(View.VISIBLE);
			break;
		}

		case 4: {

			if (unbindPhoneView == null) {
				unbindPhonePanel = new UnbindMobileView(context, this);
				unbindPhoneView = unbindPhonePanel.rootView;
				contentLayout.addView(unbindPhoneView);

			}
			hideAllPanels();
			unbindPhonePanel.clearAuthCode();
			unbindPhoneView.setVisibility(View.VISIBLE);
			break;

		}

		case HOME_PAGE: {
			updatePhoneStatus();
			hideAllPanels();
			menuLayout.setVisibility(View.VISIBLE);
			break;
		}
		}

	}

	public void setClickListener(android.view.View.OnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Header row with the person icon and the player's name from KkkService.currentAccount, which
	 * must be non-null when the panel is built. The phone label is INVISIBLE, so it keeps its
	 * space in the layout without being seen.
	 */
	public View createUserInfoView() {
		LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout accountLayout = new LinearLayout(context);

		accountLayout.setOrientation(LinearLayout.HORIZONTAL);
		accountLayout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView mImaPerson = new ImageView(context);
		mImaPerson
				.setBackgroundResource(context.getResources().getIdentifier(
						"kkk_person", "drawable", context.getPackageName()));
		mImaPerson.setScaleType(ImageView.ScaleType.FIT_CENTER);

		infoLp.leftMargin = DensityUtil.dpToPx(context, 10);
		infoLp.topMargin = DensityUtil.dpToPx(context, 10);
		accountLayout.addView(mImaPerson, infoLp);

		LinearLayout infoLayout = new LinearLayout(context);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout nameLayout = new LinearLayout(context);
		nameLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView nameText = new TextView(context);
		nameText.setText("  玩家：  ");
		nameText.setTextSize(15);
		nameText.setTextColor(-8881025);
		nameLayout.addView(nameText);
		TextView title_name = new TextView(context);
		title_name.setText(KkkService.currentAccount.userName);
		title_name.setSingleLine(true);
		title_name.setHorizontallyScrolling(true);
		title_name.setEllipsize(TextUtils.TruncateAt.END);
		title_name.setTextSize(15);
		title_name.setTextColor(-8881025);
		nameLayout.addView(title_name);
		LinearLayout phoneNumberLayout = new LinearLayout(context);
		phoneNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView phoneNumberText = new TextView(context);
		phoneNumberText.setText("  手机： ");
		phoneNumberText.setTextSize(15);
		phoneNumberText.setTextColor(-11645619);
		phoneNumberLayout.addView(phoneNumberText);
		phoneNumberText.setVisibility(View.INVISIBLE);
		infoLayout.addView(nameLayout);
		infoLayout.addView(phoneNumberLayout);

		accountLayout.addView(infoLayout, infoLp);
		return accountLayout;
	}

	/**
	 * Shows the unbind item when the current account has a non-blank mobile, and the bind item
	 * otherwise, including when there is no current account. Skipped entirely before buildContent
	 * has created the items.
	 */
	public void updatePhoneStatus() {
		if (bindPhoneItem != null) {
			if (KkkService.currentAccount != null
					&& !StringUtils.isBlank(KkkService.currentAccount.mobile)) {
				bindPhoneItem.setVisibility(View.GONE);
				unbindPhoneItem.setVisibility(View.VISIBLE);

			} else {
				bindPhoneItem.setVisibility(View.VISIBLE);
				unbindPhoneItem.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Requires the change-password panel to exist, so showPanel(1) must have run at least once.
	 */
	public void refreshPanel() {
		changePasswordPanel.resetPasswordLabel();
	}

	/**
	 * Forwards menu item clicks with their ids, and does nothing until setClickListener has been
	 * called.
	 */
	@Override
	public void onClick(View v) {
		if (clickListener != null)
			clickListener.onClick(v);
	}
}
