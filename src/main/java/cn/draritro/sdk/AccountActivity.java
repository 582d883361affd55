/*
 * Runs the account screens as a stack of views: pushView shows a view and records it, and popView
 * goes back to the view below or finishes the activity when only one is left. onCreate puts an
 * AccountContainer at the bottom of that stack. Clicks are routed first by view id, and ids not
 * listed fall through to a second switch on the view's Integer tag. Those routes switch container
 * pages, open web pages, or start background tasks that send codes, verify phone binding or
 * unbinding, and change the password. The bind, unbind and password handlers read panel fields
 * that are only filled after ids 1, 2 or 4 have opened the matching page.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.ApiResponse;
import cn.draritro.sdk.entry.ApkInfo;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.entry.ValueHolder;
import cn.draritro.sdk.ui.ChangePasswordPanel;
import cn.draritro.sdk.ui2.AccountContainer;
import cn.draritro.sdk.ui2.UnbindMobileView;
import cn.draritro.sdk.ui2.ContactPanel;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.ui2.GameDetailView;
import cn.draritro.sdk.ui2.MobileBindingPanel;
import cn.draritro.sdk.ui2.WebContainerView;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.util.SdkUtils;

import java.util.Stack;

public class AccountActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	
	/**
	 * Last inputs read from the unbind panel by submitUnbindPhone; account is also overwritten by
	 * the bind send-code handlers.
	 */
	private String verifyCode, account, phoneNumber;
	UnbindMobileView unbindPanel;
	MobileBindingPanel bindPanel;
	private ChangePasswordPanel changePasswordPanel;

	
	AccountContainer pageManager;
	private WebContainerView webContainer;
	GameDetailView gameDetailView;
	
	/**
	 * Set when ids 1, 2 or 4 open a sub page inside the account tab; back (key or tag 9) then
	 * returns to page 5 and clears it instead of leaving the screen.
	 */
	private boolean accountPageShown;
	/**
	 * Bottom entry is the AccountContainer pushed in onCreate; each web page or contact panel
	 * shown is pushed on top.
	 */
	private Stack<View> viewStack = new Stack<View>();
	private View currentView;
	
	/**
	 * Shown by startCountdown as the initial wait before a new code may be requested.
	 */
	int countdownSeconds = 90;
	/**
	 * Checked before any binding VerifyTask: when it is null or its secret is empty, the user is
	 * told to request a new code.
	 */
	ApiResponse verifyInfo;
	
	Handler handler = new AccountMessageHandler(this);
	/**
	 * Shown by onItemClick just before PackageClickTask is queued.
	 */
	Dialog loadingDialog;
	/**
	 * The ApkInfo tapped last in the item list, read from the adapter by position.
	 */
	ApkInfo selectedItem;
	
	/**
	 * The "index" extra defaults to 0 when absent and is passed to the AccountContainer in
	 * onCreate.
	 */
	private int getIndex() {
		Intent intent = getIntent();
		return intent.getIntExtra("index", 0);
	}

	/**
	 * Only removes children of the shared WebView; it does nothing before the first web page has
	 * been opened.
	 */
	void clearPageViews() {
		if(webContainer != null) {
			webContainer.webView.removeAllViews();
		}
	}

	/**
	 * Rules are checked in order and the first failure wins. First, a null username or one shorter
	 * than 6 characters is rejected ("abc12" fails, "abc123" passes). Next, a username containing
	 * Chinese characters is rejected. Last, the phone goes to StringUtils.checkPhone with this
	 * context. This method shows no toast of its own for the phone check.
	 */
	private boolean checkAccount(String username, String phone) {
		boolean res = true;
		if (username == null || username.length() < 6) {
			res = false;
			ToastUtil.showToast(this, "账号必须大于6位");
		} else if (SdkUtils.containsChinese(username)) {
			res = false;
			ToastUtil.showToast(this, "账号不能包含中文");
		} else if(!StringUtils.checkPhone(phone, this)) {
			res = false;
		}
		return res;
	}

	/**
	 * The holder's text is used directly as the URL. One WebContainerView is created lazily and
	 * reused, so each call pushes the same instance again, and each push needs its own pop.
	 */
	private void showWebPage(ValueHolder valueHolder) {
		if (valueHolder == null) {
			return;
		}
		String url = valueHolder.text;
		if (webContainer == null) {
			webContainer = new WebContainerView(AccountActivity.this);
		}
		webContainer.loadUrl(url);
		pushView(webContainer);
	}

	/**
	 * Unlike showWebPage, the holder's text is not a URL. ApiClient.buildAccountUrl turns it into
	 * one, which then loads in the same shared container.
	 */
	private void showAccountPage(ValueHolder valueHolder) {
		if (valueHolder == null) {
			return;
		}
		String userAccountUrl = ApiClient.getInstance(AccountActivity.this).buildAccountUrl(valueHolder.text);
		if (webContainer == null) {
			webContainer = new WebContainerView(AccountActivity.this);
		}
		webContainer.loadUrl(userAccountUrl);
		pushView(webContainer);
	}

	void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Every screen must be shown through here so that popView can restore it. The old top loses
	 * focus before the new view becomes the content view and takes focus.
	 */
	public void pushView(View view) {
		if(viewStack.size() > 0) {
			View topView = viewStack.peek();
			topView.clearFocus();
		}
		
		this.viewStack.push(view);
		currentView = view;
		setContentView(view);
		view.requestFocus();
	}
	
	/**
	 * Returns the newly shown view, or null after finishing. With a stack of [container, web], it
	 * pops back to the container. With [container] alone, it finishes the activity and leaves the
	 * stack unchanged.
	 */
	private View popView() {
		View topView = null;
		if (viewStack.size() > 1) {
			viewStack.pop().clearFocus();
			currentView = viewStack.peek();
			setContentView(currentView);
			currentView.requestFocus();
			topView = currentView;
		} else {
			finish();
		}
		return topView;
	}

	/**
	 * The runnable is posted on the view itself, so its first update runs on the UI thread one
	 * second (1000 ms) later.
	 */
	public void startCountdown(TextView view) {
		view.setText(countdownSeconds + "秒再获取");
		Runnable runnable = new CountdownRunnable(AccountActivity.this, view);
		view.postDelayed(runnable, 1000);
	}

	@Override
	public void onClick(View v) {
		// Views here carry small integer ids. Any id not listed falls to default, where the view's
		// tag must be an Integer.
		switch (v.getId()) {
		// Caches the change-password panel so that id 11 and tag 11 can read the new password
		// later.
		case 1: {
			accountPageShown = true;
			pageManager.switchPage(1);
			pageManager.setBackButtonVisible(true);
			changePasswordPanel = pageManager.accountView.accountPanel.changePasswordPanel;
			break;
		}
		// Caches the bind panel that ids 8 and 10 and tags 1 and 2 read.
		case 2: {
			accountPageShown = true;
			pageManager.switchPage(2);
			pageManager.setBackButtonVisible(true);
			bindPanel = pageManager.accountView.accountPanel.bindPhonePanel;
			break;
		}
		// Caches the unbind panel for sendUnbindCode and submitUnbindPhone; unlike ids 1 and 2,
		// this leaves the back button as it was.
		case 4: {
			accountPageShown = true;
			pageManager.switchPage(4);
			unbindPanel = pageManager.accountView.accountPanel.unbindPhonePanel;
			break;
		}
		// Binding submit: network first, then verifyInfo, then the account and phone rules, then
		// the code format and a non-empty secret. Binding uses type "1" for both PhoneCodeTask and
		// VerifyTask, while unbinding uses "2".
		case 8: {
			if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
				ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
				break;
			}
			if(verifyInfo == null) {
				ToastUtil.showToast(AccountActivity.this, "请重新获取验证码");
				break;
			}
			String username = bindPanel.usernameView.getText().toString();
			String phone = bindPanel.getPhone();
			String authCode = bindPanel.getAuthCode();
			if(checkAccount(username, phone)) {
				if(StringUtils.checkCode(authCode, this) && verifyInfo != null
						&& !TextUtils.isEmpty(verifyInfo.getSecret())) {
					new VerifyTask(AccountActivity.this, AccountActivity.this, phone, username,
							authCode, "1").execute();
					break;
				}
				ToastUtil.showToast(AccountActivity.this, "请获取正确的验证码");
			}
			break;
		}
		case 9: {// 返回按钮
			popView();
			break;
		}
		// Requests a binding code and stores the typed username in account; it does nothing if the
		// bind page was never opened.
		case 10: {
			if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
				ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
				break;
			}
			if(bindPanel != null) {
				account = bindPanel.usernameView.getText().toString();
				String phone = bindPanel.getPhone();
				if(checkAccount(account, phone)) {
					new PhoneCodeTask(AccountActivity.this, AccountActivity.this, phone, account, "1").execute();
				}
			}
			break;
		}
		case 11: {
			if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
				ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
				break;
			}
			submitPasswordChange();
			break;
		}
		case 12: {
			sendUnbindCode();
			break;
		}
		case 13: {
			submitUnbindPhone();
			break;
		}
		case 15: {
			ValueHolder valueHolder = (ValueHolder) v.getTag();
			showAccountPage(valueHolder);
			break;
		}
		// The tag text counts as a URL only if it is non-empty, not "#", and longer than 5
		// characters. For example, "#" or "abcde" opens a new ContactPanel, while "abcdef" opens a
		// web page.
		case 16: {
			ValueHolder valueHolder = (ValueHolder) v.getTag();
			if (!TextUtils.isEmpty(valueHolder.text)
					&& !valueHolder.text.equals("#")
					&& valueHolder.text.length() > 5) {
				showWebPage(valueHolder);
			} else {
				ContactPanel contactPanel = new ContactPanel(AccountActivity.this);
				contactPanel.setClickListener(this);
				pushView(contactPanel);
			}
			break;
		}
		case 17: {
			ValueHolder valueHolder = (ValueHolder) v.getTag();
			showWebPage(valueHolder);
			break;
		}
		case 18: {
			ValueHolder valueHolder = (ValueHolder) v.getTag();
			showWebPage(valueHolder);
			break;
		}
		case 19:
		case 40: {
			ValueHolder valueHolder = (ValueHolder) v.getTag();
			showWebPage(valueHolder);
			break;
		}
		// Clears the shared WebView's children before popping, so the view left behind in the
		// stack holds no page views.
		case 20: {
			clearPageViews();
			popView();
			break;
		}
		case 21: {// 关闭按钮
			clearPageViews();
			finish();
			break;
		}
		case 50: {
			popView();
			break;
		}
		// Tag values 1 to 11 reuse numbers from the id switch but mean different actions.
		default: {// 按标签区分的按钮
			switch ((Integer) v.getTag()) {
			case 1: {
				if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
					ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
					break;
				}
				if(bindPanel != null) {
					account = bindPanel.usernameView.getText().toString();
					String phone = bindPanel.getPhone();
					if(checkAccount(account, phone)) {
						new PhoneCodeTask(AccountActivity.this, AccountActivity.this, phone, account, "1").execute();
					}
				}
				break;
			}
			// Same binding submit as id 8, but the secret is checked before the inputs are read,
			// so a missing code shows the message without touching the panel.
			case 2: {
				if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
					ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
					break;
				}
				if(verifyInfo != null && !TextUtils.isEmpty(verifyInfo.getSecret())) {
					String username = bindPanel.usernameView.getText().toString();
					String phone = bindPanel.getPhone();
					String authCode = bindPanel.getAuthCode();
					if(checkAccount(username, phone)) {
						if(StringUtils.checkCode(authCode, this) && verifyInfo != null
								&& !TextUtils.isEmpty(verifyInfo.getSecret())) {
							new VerifyTask(AccountActivity.this, AccountActivity.this, phone, username,
									authCode, "1").execute();
						} else {
							ToastUtil.showToast(AccountActivity.this, "请获取正确的验证码");
						}
					}
					break;
				}
				ToastUtil.showToast(AccountActivity.this, "请重新获取验证码");
				break;
			}
			case 3: {
				sendUnbindCode();
				break;
			}
			// Unlike id 13, this requires a non-empty secret before submitting the unbind request.
			case 4: {
				if(verifyInfo != null && !TextUtils.isEmpty(verifyInfo.getSecret())) {
					submitUnbindPhone();
					break;
				}
				ToastUtil.showToast(AccountActivity.this, "请重新获取验证码");
				break;
			}
			// The current pager page's tag is either a WebView whose own tag is the BannerItem, or
			// the BannerItem itself. When the WebView cast fails, the catch reads the item
			// directly. The account tab ("账户") with a sub page open returns to page 5. Other tabs,
			// except the gift tab ("礼包"), step back through web history and hide the back button
			// once none is left. Any remaining case pops the view stack.
			case 9: {// 返回按钮
				int selectedPageIndex = pageManager.accountView.pager.getCurrentItem();
				// 用于标记当前页面的对应的Tag
				WebView webView = null;
				BannerItem item;
				try {
					webView = (WebView) pageManager.accountView.pageViews.get(selectedPageIndex).getTag();
					item = (BannerItem) webView.getTag();
				} catch (Exception e) {
					item = (BannerItem) pageManager.accountView.pageViews.get(selectedPageIndex).getTag();
				}
				if (item.name.equals("账户") && accountPageShown) {
					pageManager.switchPage(5);
					accountPageShown = false;
				} else if(!item.name.equals("账户") && !item.name.equals("礼包")){
					if (webView.canGoBack()) {
						webView.goBack();
						if (!webView.canGoBack()) {
							pageManager.setBackButtonVisible(false);
						}
					} else {
						popView();
					}
				} else {
					popView();
				}
				break;
			}
			case 10:
			case 21: {// 关闭按钮
				clearPageViews();
				finish();
				break;
			}
			case 11: {
				if (!ApiClient.isNetworkConnected(AccountActivity.this)) {
					ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
					break;
				}
				submitPasswordChange();
				break;
			}
			default:
				break;
			}
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int index = getIndex();
		
		pageManager = new AccountContainer(this, index);
		pageManager.accountView.setItemClickListener(this);
		pageManager.setPageClickListener(this);
		
		pushView(pageManager);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(webContainer != null) {
			webContainer.webView.destroy();
		}
		clearPageViews();
		popView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		selectedItem = (ApkInfo) parent.getAdapter().getItem(position);
		
		if(selectedItem != null) {
			if(ApiClient.isNetworkConnected(this)) {
				loadingDialog = DialogHelper.showMessageDialog(this, "", true);
				TaskExecutor.getInstance().execute(new PackageClickTask(this, position));
				
				SdkUtils.sendBasicLogAsync(this, "5");
			} else {
				SdkUtils.showToast(this, "网络连接失败，请检查网络设置");
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int selectedPageIndex = pageManager.accountView.pager.getCurrentItem();
			// 用于标记当前页面的对应的Tag
			WebView webView = null;
			BannerItem item;
			try {
				webView = (WebView) pageManager.accountView.pageViews.get(selectedPageIndex).getTag();
				item = (BannerItem) webView.getTag();
			} catch (Exception e) {
				item = (BannerItem) pageManager.accountView.pageViews.get(selectedPageIndex).getTag();
			}
			if (item.name.equals("账户") && accountPageShown) {
				pageManager.switchPage(5);
				accountPageShown = false;
				return true;
			} else if(!item.name.equals("账户") && !item.name.equals("礼包")){
				if (webView.canGoBack()) {
					webView.goBack();
					if (!webView.canGoBack()) {
						pageManager.setBackButtonVisible(false);
					}
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Reads the unbind panel and requests a code with type "2"; it does nothing if the unbind page
	 * was never opened.
	 */
	private void sendUnbindCode() {
		if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
			ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
			return;
		}
		if (unbindPanel != null) {
			String phone = unbindPanel.getPhone();
			String username = unbindPanel.usernameText.getText().toString();
			if (checkAccount(username, phone)) {
				new PhoneCodeTask(AccountActivity.this, AccountActivity.this, phone, username, "2").execute();
			}
		}
	}

	/**
	 * Callers check the network before this runs. The new password must differ from the current
	 * account's stored password and pass SdkUtils.validatePassword, whose pair gives a pass flag
	 * and the message to show. The task receives the old password, the session id as a string, and
	 * the token.
	 */
	private void submitPasswordChange() {
		if (changePasswordPanel != null) {
			String password = changePasswordPanel.getNewPassword();
			if (password.equals(KkkService.currentAccount.password)) {
				ToastUtil.showToast(this, "新密码与旧密码不能相同");
			} else {
				Pair<Boolean, String> pair = SdkUtils.validatePassword(password);
				if (!pair.first) {
					ToastUtil.showToast(this, pair.second);
				} else {
					new ChangePasswordTask(AccountActivity.this, KkkService.currentAccount.password,
							password, String.valueOf(KkkService.currentAccount.sessionId),
							KkkService.currentAccount.token, AccountActivity.this).execute();
				}
			}
		}
	}

	/**
	 * Stores the inputs in fields before validating them. A failed account, phone or code-format
	 * check returns silently here, since the checks show their own messages. Type "2" marks this
	 * VerifyTask as an unbind.
	 */
	private void submitUnbindPhone() {
		if(!ApiClient.isNetworkConnected(AccountActivity.this)) {
			ToastUtil.showToast(AccountActivity.this, "网络连接失败，请检查网络设置");
			return;
		}
		if (unbindPanel != null) {
			phoneNumber = unbindPanel.getPhone();
			account = unbindPanel.usernameText.getText().toString();
			verifyCode = unbindPanel.getAuthCode();
			if (!checkAccount(account, phoneNumber) 
					|| !StringUtils.checkCode(verifyCode, this)) {
				return;
			}
			new VerifyTask(AccountActivity.this, AccountActivity.this, phoneNumber, account,
					verifyCode, "2").execute();
		}
	}

}
