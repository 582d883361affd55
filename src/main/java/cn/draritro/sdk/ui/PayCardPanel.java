/*
 * Builds the card-recharge screen for one kind of prepaid card. It inflates a layout found by
 * resource name, shows the account name and the carrier label, and collects a card number, a
 * password and, when enabled, an amount. The constructor stores the display label, then
 * setupCarrier turns it into a numeric payType, a carrier code and the list of allowed amounts,
 * which onClick hands to a picker dialog for the amount field. Navigation and submit views get
 * integer tags and the caller's listener. The caller reads getCardName, getCardPassword and
 * getAmount, which validateInput checks.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.SdkUtils;

import java.util.ArrayList;

public class PayCardPanel implements OnClickListener {
	/**
	 * Preset face values per carrier; setupCarrier copies one of these arrays into amountOptions,
	 * and that list is the only set of choices passed to the picker.
	 */
	private static String[] telecomAmounts = { "50", "100" };
	private static String[] unicomAmounts = { "20", "30", "50", "100", "300",
			"500" };
	private static String[] mobileAmounts = { "10", "20", "30", "50", "100",
			"300", "500" };
	public View root;
	private ImageView backButton;
	private ImageView backGameButton;
	private TextView usernameText;
	private TextView feeText;
	private LinearLayout cardLayout;
	private TextView cardTypeText;
	private LinearLayout cardNameLayout;
	private EditText cardNameInput;
	private LinearLayout cardPwdLayout;
	private EditText cardPwdInput;
	private ImageView agreeButton;
	private ImageView cancelButton;
	private TextView connectButton;
	/**
	 * Untyped list of amount strings for the picker; it is empty when the carrier label matches
	 * none of the three cases in setupCarrier.
	 */
	private ArrayList amountOptions;
	private boolean showAmount;
	private Activity activity;
	public int payType;// 1-联通，2-移动，3-电信
	/**
	 * Starts as the display label passed in, then setupCarrier replaces it with a code such as
	 * "SZX"; if the label matches no case it keeps the label.
	 */
	public String cardCarrier;
	public EditText amountInput;

	/**
	 * isShowAmounts decides both whether the amount row is visible and whether validateInput
	 * checks the amount.
	 */
	public PayCardPanel(Activity activity, OnClickListener click,
			String cardCarrier, boolean isShowAmounts) {
		showAmount = isShowAmounts;
		this.activity = activity;
		this.cardCarrier = cardCarrier;
		initViews(activity, click, cardCarrier);

	}

	private void initViews(Activity activity, OnClickListener click,
			String cardCarrier) {
		// Layout and view ids are looked up by name at run time, so renaming a resource breaks
		// these lookups without a compile error; getIdentifier returns 0 for an unknown name and
		// findViewById then yields null.
		root = LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier("kkk_pay_card", "layout",
						activity.getPackageName()), null);

		backButton = (ImageView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_back", "id", activity.getPackageName()));
		backGameButton = (ImageView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_back_game", "id", activity.getPackageName()));
		usernameText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_username", "id", activity.getPackageName()));
		feeText = (TextView) root.findViewById(activity.getResources()
				.getIdentifier("kkk_fee", "id", activity.getPackageName()));
		cardLayout = (LinearLayout) root.findViewById(activity.getResources().getIdentifier("kkk_kkk_card_ll", "id", activity.getPackageName()));
		
		cardTypeText = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_card_type_name", "id", activity.getPackageName()));
		cardNameLayout = (LinearLayout) root.findViewById(activity.getResources().getIdentifier("kkk_card_name_ll", "id", activity.getPackageName()));
		cardNameInput = (EditText) root.findViewById(activity.getResources().getIdentifier("kkk_card_name", "id", activity.getPackageName()));
		cardPwdLayout = (LinearLayout) root.findViewById(activity.getResources().getIdentifier("kkk_card_pwd_ll", "id", activity.getPackageName()));
		cardPwdInput = (EditText) root.findViewById(activity.getResources().getIdentifier("kkk_card_pwd", "id", activity.getPackageName()));
		agreeButton = (ImageView) root.findViewById(activity.getResources().getIdentifier("kkk_agree", "id", activity.getPackageName()));
		cancelButton = (ImageView) root.findViewById(activity.getResources().getIdentifier("kkk_cancle", "id", activity.getPackageName()));
		connectButton = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_connect", "id", activity.getPackageName()));
		amountInput = (EditText) root.findViewById(activity.getResources().getIdentifier("kkk_card_fee", "id", activity.getPackageName()));

		// INVISIBLE hides the amount row but keeps its space in the layout, unlike GONE.
		if (!showAmount) {
			cardLayout.setVisibility(View.INVISIBLE);
		}
		// These tags are how the caller's shared listener can tell the views apart; the back and
		// cancel views both carry 9, so they cannot be distinguished by tag.
		connectButton.setTag(24);
		backButton.setTag(9);
		backGameButton.setTag(100);
		agreeButton.setTag(8);
		backButton.setTag(9);
		cancelButton.setTag(9);
		// The amount row and the amount field both go to this class's own onClick to open the
		// picker, not to the caller's listener.
		cardLayout.setOnClickListener(this);
		amountInput.setOnClickListener(this);

		if (KkkService.loggedIn) {
			usernameText.setText(KkkService.currentAccount.userName);
		}
		// Shows the original label; the cardCarrier field was set to it in the constructor and is
		// only overwritten with a code by setupCarrier on the next call.
		cardTypeText.setText(cardCarrier);

		backGameButton.setOnClickListener(click);
		backButton.setOnClickListener(click);
		agreeButton.setOnClickListener(click);
		backButton.setOnClickListener(click);
		cancelButton.setOnClickListener(click);
		connectButton.setOnClickListener(click);

		// Sets payType and amountOptions; validateInput and onClick both rely on this having run.
		setupCarrier(cardCarrier);
	}

	/**
	 * Maps the display label to payType, a carrier code and the amount list. Example: "电信卡" gives
	 * payType 3, code "TELECOM" and options "50" and "100". A new list is made on each call, and
	 * an unmatched label leaves payType at 0.
	 */
	private void setupCarrier(String cardCarrier) {
		amountOptions = new ArrayList();
		if (cardCarrier.equals("移动卡")) {
			payType = 2;
			this.cardCarrier = "SZX";
			for (int i = 0; i < mobileAmounts.length; i++) {
				amountOptions.add(mobileAmounts[i]);
			}
		} else if (cardCarrier.equals("电信卡")) {
			payType = 3;
			this.cardCarrier = "TELECOM";
			for (int i = 0; i < telecomAmounts.length; i++) {
				amountOptions.add(telecomAmounts[i]);
			}
		} else if (cardCarrier.equals("联通卡")) {
			payType = 1;
			this.cardCarrier = "UNICOM";
			for (int i = 0; i < unicomAmounts.length; i++) {
				amountOptions.add(unicomAmounts[i]);
			}
		}
	}

	public String getCardName() {
		return cardNameInput.getText().toString();
	}

	public void setFeeText(String money) {

		// Appends the unit character 元 to the given string as is, with no number formatting.
		feeText.setText(money + "元");
	}

	public String getCardPassword() {
		return cardPwdInput.getText().toString();
	}

	// drops the trailing unit character from the picked amount
	public String getAmount() {
		String amount = amountInput.getText().toString();
		// Blank text gives "0"; otherwise "50元" gives "50", and a one-character text gives an
		// empty string, which validateInput then reports as an empty amount.
		return StringUtils.isBlank(amount) ? "0" : amount
				.substring(0, amount.length() - 1);
	}

	/**
	 * Checks the fields in order and stops at the first problem with a toast and false. Required
	 * lengths by payType: 1 needs a 15-character number and a 19-character password, 2 needs 17
	 * and 18, and 3 needs 19 and 18. Any other payType skips the length checks. Example: payType 2
	 * with a 17-character number and a 16-character password fails on the password.
	 */
	public boolean validateInput() {
		// An empty number or an empty password shows its toast and then falls through to the final
		// return false.
		if (TextUtils.isEmpty(getCardName())) {
			SdkUtils.showToast(this.activity, "充值帐号不能为空!");
		} else {
			int cardSize = getCardName().length();
			switch (this.payType) {
			case 1:
				if (cardSize != 15) {
					SdkUtils.showToast(this.activity, "请输入15位卡号!");
					return false;
				}
				break;
			case 2:
				if (cardSize != 17) {
					SdkUtils.showToast(this.activity, "请输入17位卡号!");
					return false;
				}
				break;
			case 3:
				if (cardSize != 19) {
					SdkUtils.showToast(this.activity, "请输入19位卡号!");
					return false;
				}
				break;
			}
			if (TextUtils.isEmpty(getCardPassword())) {
				SdkUtils.showToast(this.activity, "充值密码不能为空!");
			} else {
				int passwordSize = getCardPassword().length();
				switch (this.payType) {
				case 1:
					if (passwordSize != 19) {
						SdkUtils.showToast(this.activity, "请输入19位密码!");
						return false;
					}
					break;
				case 2:
					if (passwordSize != 18) {
						SdkUtils.showToast(this.activity, "请输入18位密码!");
						return false;
					}
					break;
				case 3:
					if (passwordSize != 18) {
						SdkUtils.showToast(this.activity, "请输入18位密码!");
						return false;
					}
					break;
				}
				// The amount is checked only when the amount row is shown, and the value checked
				// is getAmount's result, with its last character already removed.
				if (showAmount) {
					if (TextUtils.isEmpty(getAmount())) {
						SdkUtils.showToast(this.activity, "充值金额不能为空");
						return false;
					}
					if (!SdkUtils.isValidMoney(getAmount())) {
						SdkUtils.showToast(this.activity,
								"充值金额不正确，请输入1-9999范围内的金额");
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Runs for both the amount row and the amount field, and opens a new picker each time over
		// this carrier's options and the amount field.
		new ItemPickerDialog(this.activity, amountOptions, amountInput).show();
	}

}
