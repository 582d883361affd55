/*
 * Takes a payment for the order described in the launching Intent. It copies the extras into a
 * ChargeInfo, then opens either the category panel with the fixed amount (pay_type true, the
 * default) or the center panel where the user types an amount. Clicks are routed by each view's
 * Integer tag. Payment choices set payType and start a ChargeRequestThread with payInfo and the
 * ChargeHandler, which receives the results. Screens sit on a view stack: the back key and tags 9,
 * 20 and 50 pop it, and the activity finishes when only the first screen is left.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cn.draritro.sdk.entry.ChargeInfo;
import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.ui.PayCardPanel;
import cn.draritro.sdk.ui.PayCategoryPanel;
import cn.draritro.sdk.ui.PayCenterPanel;
import cn.draritro.sdk.ui2.ContactPanel;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.ToastUtil;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.Stack;

public class ChargeAcitivity extends Activity implements View.OnClickListener {

	/**
	 * Read from the "pay_type" extra, default true. It is copied onto payInfo and given to the
	 * panels, and in card submission it decides whether the amount comes from the card panel.
	 */
	public boolean isTenpay;
	/** 是否关闭了对话框 */
	public boolean dialogDismissed;
	public static boolean sdkReady = false;

	long lastBackTime = 0;

	/**
	 * Set in onCreate, so it points at the most recently created instance.
	 */
	public static ChargeAcitivity instance;

	public static int timeoutSeconds = 30;

	private ChargeInfo payInfo;

	private PayCategoryPanel categoryPanel;
	private PayCenterPanel centerPanel;
	private PayCardPanel cardPanel;
	private ContactPanel contactPanel;

	Dialog progressDialog;

	PayOrder payResult;
	/**
	 * Stays -1 until a method is chosen. Tag 5 stores 5 here but sends type 4 to the thread, so
	 * this value can differ from the type actually sent.
	 */
	private int payType = -1;
	String orderStatus = "00";

	private Handler handler = new ChargeHandler(this);

	private Stack<View> viewStack = new Stack<View>();
	protected View currentView;

	/**
	 * Missing string extras become null, and a missing "fee" becomes 0; onCreate relies on payInfo
	 * existing right after this call.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			payInfo = new ChargeInfo();
			payInfo.fromId = intent.getStringExtra("from_id");
			payInfo.gameId = intent.getStringExtra("game_id");
			payInfo.uid = intent.getStringExtra("uid");
			payInfo.amount = intent.getIntExtra("fee", 0);
			payInfo.serverId = intent.getStringExtra("area_id");
			payInfo.serverName = intent.getStringExtra("area_name");
			payInfo.roleId = intent.getStringExtra("role_id");
			payInfo.extInfo = intent.getStringExtra("callback_info");
			payInfo.notifyUrl = intent.getStringExtra("notify_url");
			payInfo.timestamp = intent.getStringExtra("timestamp");
			payInfo.sign = intent.getStringExtra("sign");
			payInfo.userName = intent.getStringExtra("userName");
		}
	}

	/**
	 * Returns the newly shown view, or null after finishing. With [category, card], it pops back
	 * to the category panel and asks the input method manager to hide the soft keyboard. With one
	 * view left, it logs and finishes.
	 */
	private View popView() {
		View topView = null;
		if (viewStack.size() > 1) {
			viewStack.pop().clearFocus();
			currentView = viewStack.peek();

			setContentView(currentView);

			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(null, 0);

			currentView.requestFocus();
			topView = currentView;
		} else {
			DebugLog.log("ChargeActivity exit");
			finish();
		}
		return topView;
	}

	/**
	 * dialogDismissed is set only when a dialog was actually showing and was dismissed here.
	 */
	void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialogDismissed = true;
			}
		}
	}

	DialogInterface.OnCancelListener cancelListener = new ChargeCancelListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		if (!data.hasExtra("pay_result")) {
			// 返回结果头内没有包含结果信息
			return;
		}

		if (data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
			// 支付成功
			DialogHelper.showLoadingDialog(this);
			if (payType == 4) {
			}
		} else {
			DialogHelper.showTipDialog(this, "支付失败，如发现金额被扣，请联系客服，谢谢！", true);
		}
	}

	@Override
	public void onClick(View v) {
		// Every clickable view here must carry an Integer tag.
		int tag = (Integer) v.getTag();

		LinearLayout ll;

		switch (tag) {
		// The clicked view is a LinearLayout whose first child carries the payment method id as a
		// String tag. That id opens the card panel showing the current amount.
		case 1: {
			ll = (LinearLayout) v;
			v = ll.getChildAt(0);
			String paymentMethodId = (String) v.getTag();

			cardPanel = new PayCardPanel(this, this, paymentMethodId, payInfo.isTenpay);
			cardPanel.setFeeText(payInfo.amount + "");
			pushView(cardPanel.root);
			break;
		}
		case 2: {
			payType = 2;
			new ChargeRequestThread(this, this, payType, payInfo, handler).start();
			break;
		}
		case 3: {
			TenpayServiceHelper tenpayServiceHelper = new TenpayServiceHelper(ChargeAcitivity.this);
			tenpayServiceHelper.setLogEnabled(false);
			if (!tenpayServiceHelper.isTenpayServiceInstalled(9)) {
				String webViewPage = "/sdcard/test";
				tenpayServiceHelper.installTenpayService(new EmptyChargeCancelListener(this),
						webViewPage);
				break;
			}
			payType = 3;
			new ChargeRequestThread(this, this, payType, payInfo, handler).start();
			break;
		}
		case 4: {
			payType = 4;
			new ChargeRequestThread(this, this, payType, payInfo, handler).start();
			break;
		}
		case 5: {
			payType = 5;
			new ChargeRequestThread(this, this, 4, payInfo, handler).start();
			break;
		}
		// Card form submission, gated by validateInput. In the category flow (isTenpay), the
		// amount typed on the card panel replaces the order amount before the request starts.
		case 8: {
			if (cardPanel != null && cardPanel.validateInput()) {
				payType = 1;
				payInfo.cardType = cardPanel.cardCarrier;
				payInfo.cardNumber = cardPanel.getCardName();
				payInfo.cardPassword = cardPanel.getCardPassword();
				if (isTenpay) {
					payInfo.amount = Integer.parseInt(cardPanel.getAmount());
				}
				new ChargeRequestThread(this, this, payType, payInfo, handler).start();
			}
			break;
		}
		case 9: {
			popView();
			break;
		}
		// A blank amount stops with a toast asking for an amount. Otherwise the typed fee becomes
		// payInfo.amount, and a new category panel is pushed showing it.
		case 13:
			if (centerPanel != null) {
				String fee = centerPanel.getFeeText();
				if (StringUtils.isBlank(fee)) {
					ToastUtil.showToast(this, "请先输入金额");
					return;
				}
				payInfo.amount = Integer.parseInt(fee);

				categoryPanel = new PayCategoryPanel(ChargeAcitivity.this, this, isTenpay);
				categoryPanel.setAmount(payInfo.amount + "");
				pushView(categoryPanel.root);
			}
			break;
		case 20: {
			popView();
			break;
		}
		case 21: {
			finish();
			break;
		}
		// Tags 22, 23 and 24 share one ContactPanel, created on first use and pushed again on each
		// later click.
		case 22: {
			if (contactPanel == null) {
				contactPanel = new ContactPanel(this);
				contactPanel.setClickListener(this);
			}

			pushView(contactPanel);
			break;
		}
		case 23: {
			if (contactPanel == null) {
				contactPanel = new ContactPanel(this);
				contactPanel.setClickListener(this);
			}
			pushView(contactPanel);
			break;
		}
		case 24: {
			if (contactPanel == null) {
				contactPanel = new ContactPanel(this);
				contactPanel.setClickListener(this);
			}

			pushView(contactPanel);
			break;
		}
		case 50: {
			popView();
			break;
		}
		case 100: {
			finish();
			return;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		isTenpay = getIntent().getBooleanExtra("pay_type", true);
		readIntentExtras();
		payInfo.isTenpay = isTenpay;
		if (isTenpay) {
			categoryPanel = new PayCategoryPanel(ChargeAcitivity.this, this, isTenpay);
			categoryPanel.setAmount(payInfo.amount + "");
			pushView(categoryPanel.root);
		} else {
			centerPanel = new PayCenterPanel(ChargeAcitivity.this, this);
			pushView(centerPanel.root);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Every screen must be shown through here so that popView can return to it; the old top loses
	 * focus first.
	 */
	protected void pushView(View view) {
		if (viewStack.size() > 0) {
			View topView = viewStack.peek();
			topView.clearFocus();
		}

		viewStack.push(view);
		currentView = view;

		setContentView(view);
		view.requestFocus();

		if (viewStack.size() > 1) {
		}
	}

}
