/*
 * Builds the recharge screen where the user picks an amount. Ten preset amount views fill a fee
 * field through this class's own onClick, and getFeeText returns the field's current text. The
 * back, agree and connect views are tagged and sent to the caller's listener. Views are found by
 * resource name at run time, and the prompt text comes from the game config.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;

public class PayCenterPanel implements OnClickListener{

	public View root;
	private ImageView backButton;
	private TextView usernameText;
	private LinearLayout feeLayout;
	private EditText feeInput;
	private ImageView agreeButton;
	private TextView tipText;
	private TextView connectButton;
	
	private TextView amountOption1Text;
	private TextView amountOption2Text;
	private TextView amountOption3Text;
	private TextView amountOption4Text;
	private TextView amountOption5Text;
	private TextView amountOption6Text;
	private TextView amountOption7Text;
	private TextView amountOption8Text;
	private TextView amountOption9Text;
	private TextView amountOption10Text;
	
	/**
	 * The preset view tagged n fills the field with amounts[n - 1].
	 */
	private String[] amounts={"10","20","30","50","100","200","500","1000","2000","5000"};
	/**
	 * Last preset chosen; null until the first preset click.
	 */
	private String amount;

	public PayCenterPanel(Activity activity, OnClickListener click) {
		initViews(activity, click);
	}

	private void initViews(Activity activity, OnClickListener click) {
		root = LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier("kkk_pay_center",
						"layout", activity.getPackageName()), null);
		
		// This back field is bound to the kkk_back_game id, and its tag 21 matches the
		// back-to-game tag in PayCategoryPanel.
		backButton=(ImageView)root.findViewById(activity.getResources().getIdentifier("kkk_back_game", "id", activity.getPackageName()));
		usernameText = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_username", "id", activity.getPackageName()));
		amountOption1Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_01", "id", activity.getPackageName()));
		amountOption2Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_02", "id", activity.getPackageName()));
		amountOption3Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_03", "id", activity.getPackageName()));
		amountOption4Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_04", "id", activity.getPackageName()));
		amountOption5Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_05", "id", activity.getPackageName()));
		amountOption6Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_06", "id", activity.getPackageName()));
		amountOption7Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_07", "id", activity.getPackageName()));
		amountOption8Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_08", "id", activity.getPackageName()));
		amountOption9Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_09", "id", activity.getPackageName()));
		amountOption10Text = (TextView) root.findViewById(activity.getResources().getIdentifier("kkk_money_10", "id", activity.getPackageName()));
		
		feeLayout=(LinearLayout)root.findViewById(activity.getResources().getIdentifier("kkk_fee_ll", "id", activity.getPackageName()));
		feeInput=(EditText)root.findViewById(activity.getResources().getIdentifier("kkk_fee", "id", activity.getPackageName()));
		agreeButton=(ImageView)root.findViewById(activity.getResources().getIdentifier("kkk_agree", "id", activity.getPackageName()));
		tipText=(TextView)root.findViewById(activity.getResources().getIdentifier("kkk_tip", "id", activity.getPackageName()));
		connectButton=(TextView)root.findViewById(activity.getResources().getIdentifier("kkk_connect", "id", activity.getPackageName()));
		
		tipText.setText(KkkService.getGameConfig(activity).moneyPrompt);
		
		if (KkkService.loggedIn) {
			usernameText.setText(KkkService.currentAccount.userName);
		}
		agreeButton.setTag(13);
		backButton.setTag(21);
		connectButton.setTag(22);
		
		backButton.setOnClickListener(click);
		agreeButton.setOnClickListener(click);
		connectButton.setOnClickListener(click);
		
		// Tags 1 to 10 index the amounts array starting from 1, and onClick reads them back.
		amountOption1Text.setTag(1);
		amountOption2Text.setTag(2);
		amountOption3Text.setTag(3);
		amountOption4Text.setTag(4);
		amountOption5Text.setTag(5);
		amountOption6Text.setTag(6);
		amountOption7Text.setTag(7);
		amountOption8Text.setTag(8);
		amountOption9Text.setTag(9);
		amountOption10Text.setTag(10);
		
		amountOption1Text.setOnClickListener(this);
		amountOption2Text.setOnClickListener(this);
		amountOption3Text.setOnClickListener(this);
		amountOption4Text.setOnClickListener(this);
		amountOption5Text.setOnClickListener(this);
		amountOption6Text.setOnClickListener(this);
		amountOption7Text.setOnClickListener(this);
		amountOption8Text.setOnClickListener(this);
		amountOption9Text.setOnClickListener(this);
		amountOption10Text.setOnClickListener(this);
	}

	/**
	 * Returns the field text as it stands, whether set by a preset or edited, with no trimming or
	 * number check.
	 */
	public String getFeeText(){
		return feeInput.getText().toString();
	}

	@Override
	public void onClick(View v) {
		// Expects an Integer tag; only the ten preset views are registered with this listener, and
		// each has one.
		int tag=(Integer)v.getTag();
		// Example: the fifth view carries tag 5 and sets "100". A tag outside 1 to 10 leaves
		// amount at the previous choice.
		switch (tag) {
		case 1:
			amount=amounts[0];
			break;
		case 2:
			amount=amounts[1];
			break;
		case 3:
			amount=amounts[2];
			break;
		case 4:
			amount=amounts[3];
			break;
		case 5:
			amount=amounts[4];
			break;
		case 6:
			amount=amounts[5];
			break;
		case 7:
			amount=amounts[6];
			break;
		case 8:
			amount=amounts[7];
			break;
		case 9:
			amount=amounts[8];
			break;
		case 10:
			amount=amounts[9];
			break;
		}
		// Replaces any text already in the field with the chosen preset.
		feeInput.setText(amount);
	}

}
