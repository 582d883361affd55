/*
 * Builds the payment-method picker: each method row is tagged and wired to the caller's listener,
 * and the three prepaid-card rows stay hidden until an amount is known. setAmount shows the order
 * amount and reveals the card rows whose limit covers it. It then reapplies the game config, so
 * any row the config disables stays hidden. The config's moneyList picks which rows to remove by
 * ids 1 to 7. Each card row's first child carries the same label strings that
 * PayCardPanel.setupCarrier matches on.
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
import cn.draritro.sdk.entry.MoneyItem;

import java.util.List;

public class PayCategoryPanel{

	private TextView usernameText;
	private TextView feeText;
	private TextView alipayText;
	private TextView tenpayText;
	private TextView debitCardText;
	private TextView creditCardText;
	private TextView mobileCardText;
	private TextView unicomCardText;
	private TextView telecomCardText;
	private LinearLayout alipayLayout;
	private LinearLayout tenpayLayout;
	private LinearLayout debitCardLayout;
	private LinearLayout creditCardLayout;
	private LinearLayout mobileCardLayout;
	private LinearLayout unicomCardLayout;
	private LinearLayout telecomCardLayout;
	private TextView tipText;
	private ImageView backButton;
	private ImageView backGameButton;
	private TextView connectButton;
	public View root;

	/**
	 * When true, each card row has its own amount limit; when false, a single limit of 500 covers
	 * all three card rows.
	 */
	private boolean showAmounts;

	public PayCategoryPanel(Activity activity, OnClickListener click, boolean isShowAmounts) {
		showAmounts=isShowAmounts;
		initViews(activity, click);
	}

	
	
	/**
	 * Only makes card rows visible, never hides them. With showAmounts true, the telecom row needs
	 * an amount of at most 100, and the unicom and mobile rows at most 500; for 200, the unicom
	 * and mobile rows appear and the telecom row stays hidden. With showAmounts false, all three
	 * appear at 500 or less and none appear at 501.
	 */
	private void updateAmountVisibility(int amount) {
		if(showAmounts){
			if (amount <= 100) {
				telecomCardLayout.setVisibility(View.VISIBLE);
			}
			if (amount <= 500) {
				unicomCardLayout.setVisibility(View.VISIBLE);
			}
			if (amount <= 500) {
				mobileCardLayout.setVisibility(View.VISIBLE);
			}
		}else{
			if (amount <= 500) {
				telecomCardLayout.setVisibility(View.VISIBLE);
				unicomCardLayout.setVisibility(View.VISIBLE);
				mobileCardLayout.setVisibility(View.VISIBLE);
			}
		}
	}



	// hides every pay option whose view flag is not "0"
	private void applyPayOptions(Activity activity) {
		// With no config, or an empty moneyList, every row is left as it is.
		if(KkkService.getGameConfig(activity)==null||KkkService.getGameConfig(activity).moneyList==null||KkkService.getGameConfig(activity).moneyList.size()<1){
			return;
		}
		// Ids 1 to 7 map in order to the seven layout fields from alipayLayout to
		// telecomCardLayout, and other ids are ignored. Any view value other than "0" removes the
		// row with GONE, and nothing in this method shows a row again.
		for (MoneyItem money:(List<MoneyItem>)KkkService.getGameConfig(activity).moneyList) {
			switch (money.id) {
			case 1:
				if(!money.view.equals("0")){
					alipayLayout.setVisibility(View.GONE);
				}
				break;
			case 2:
				if(!money.view.equals("0")){
					tenpayLayout.setVisibility(View.GONE);
				}
				break;
			case 3:
				if(!money.view.equals("0")){
					debitCardLayout.setVisibility(View.GONE);
				}
				break;
			case 4:
				if(!money.view.equals("0")){
					creditCardLayout.setVisibility(View.GONE);
				}
				break;
			case 5:
				if(!money.view.equals("0")){
					mobileCardLayout.setVisibility(View.GONE);
				}
				break;
			case 6:
				if(!money.view.equals("0")){
					unicomCardLayout.setVisibility(View.GONE);
				}
				break;
			case 7:
				if(!money.view.equals("0")){
					telecomCardLayout.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	}


	private void initViews(Activity activity, OnClickListener click) {
		// The layout and every view below are found by resource name at run time.
		root = LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier("kkk_pay_category",
						"layout", activity.getPackageName()), null);
		
		backButton=(ImageView)root.findViewById(activity.getResources().getIdentifier("kkk_back", "id", activity.getPackageName()));
		backGameButton=(ImageView)root.findViewById(activity.getResources().getIdentifier("kkk_back_game", "id", activity.getPackageName()));
		usernameText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_username", "id", activity.getPackageName()));
		feeText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_fee", "id", activity.getPackageName()));
		alipayText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_zfb", "id", activity.getPackageName()));
		tenpayText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_cft", "id", activity.getPackageName()));
		debitCardText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_cxk", "id", activity.getPackageName()));
		creditCardText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_xyk", "id", activity.getPackageName()));
		mobileCardText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_ydczk", "id", activity.getPackageName()));
		unicomCardText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_ltczk", "id", activity.getPackageName()));
		telecomCardText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_dxczk", "id", activity.getPackageName()));
		alipayLayout = (LinearLayout) root.findViewById(activity.getResources()
				.getIdentifier("kkk_zfb_ll", "id", activity.getPackageName()));
		tenpayLayout = (LinearLayout) root.findViewById(activity.getResources()
				.getIdentifier("kkk_cft_ll", "id", activity.getPackageName()));
		debitCardLayout = (LinearLayout) root.findViewById(activity
				.getResources().getIdentifier("kkk_cxk_ll", "id", activity.getPackageName()));
		creditCardLayout = (LinearLayout) root.findViewById(activity
				.getResources().getIdentifier("kkk_xyk_ll", "id", activity.getPackageName()));
		mobileCardLayout = (LinearLayout) root.findViewById(activity
				.getResources().getIdentifier("kkk_ydczk_ll", "id", activity.getPackageName()));
		unicomCardLayout = (LinearLayout) root.findViewById(activity
				.getResources().getIdentifier("kkk_ltczk_ll", "id", activity.getPackageName()));
		telecomCardLayout = (LinearLayout) root.findViewById(activity
				.getResources().getIdentifier("kkk_dxczk_ll", "id", activity.getPackageName()));

		tipText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_tip", "id", activity.getPackageName()));
		connectButton=(TextView)root.findViewById(activity.getResources().getIdentifier("kkk_connect", "id", activity.getPackageName()));
		

		// Card rows start GONE, so they appear only once setAmount finds that the amount fits;
		// each row's first child is tagged with the carrier label string.
		mobileCardLayout.setVisibility(View.GONE);
		mobileCardLayout.getChildAt(0).setTag("移动卡");
		telecomCardLayout.setVisibility(View.GONE);
		telecomCardLayout.getChildAt(0).setTag("电信卡");
		unicomCardLayout.setVisibility(View.GONE);
		unicomCardLayout.getChildAt(0).setTag("联通卡");
		
		backButton.setTag(9);
		// Tag 21 is also the tag PayCenterPanel gives its back view, so the two cannot be told
		// apart by tag.
		backGameButton.setTag(21);
		connectButton.setTag(23);

		backButton.setOnClickListener(click);
		backGameButton.setOnClickListener(click);
		connectButton.setOnClickListener(click);
		// The prompt comes from the same game config that applyPayOptions reads.
		tipText.setText(KkkService.getGameConfig(activity).moneyPrompt);

		if (KkkService.loggedIn) {
			usernameText.setText(KkkService.currentAccount.userName);
		}
		// Method rows carry tags 2 to 5 while all three card rows share tag 1, so the row tag
		// alone does not say which carrier was chosen; the carrier label sits on each row's first
		// child.
		alipayLayout.setTag(2);
		tenpayLayout.setTag(3);
		debitCardLayout.setTag(4);
		creditCardLayout.setTag(5);
		mobileCardLayout.setTag(1);
		unicomCardLayout.setTag(1);
		telecomCardLayout.setTag(1);
		
		alipayLayout.setOnClickListener(click);
		tenpayLayout.setOnClickListener(click);
		debitCardLayout.setOnClickListener(click);
		creditCardLayout.setOnClickListener(click);
		mobileCardLayout.setOnClickListener(click);
		unicomCardLayout.setOnClickListener(click);
		telecomCardLayout.setOnClickListener(click);
		
		// Runs once at build time to hide disabled methods; card rows are already GONE here, so
		// only setAmount can make them appear.
		applyPayOptions(activity);
	}

	/**
	 * Expects a whole-number string; Integer.parseInt throws NumberFormatException for anything
	 * else, after the fee text has already been set.
	 */
	public void setAmount(String amount) {

		feeText.setText(amount + "元");
		int amountInt=Integer.parseInt(amount);
		// Visibility comes first and the config second; in the other order, the amount limits
		// could show again a row that the config disabled.
		updateAmountVisibility(amountInt);
		// root was inflated with the activity's LayoutInflater, so its context is that activity.
		applyPayOptions((Activity) root.getContext());
	}

}
