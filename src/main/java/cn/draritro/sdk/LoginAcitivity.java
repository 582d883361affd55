/*
 * Drives the SDK's login screens: account/password login, phone registration, password recovery by
 * SMS code, password reset, and the agreement and notice pages. Screens are kept as a stack of
 * root views; pushView shows a new one and popView returns to the previous one without ever
 * removing the last. One onClick dispatches on each view's integer tag and starts async tasks that
 * write back into package fields such as bindingInfo, findPasswordPanel and loginPanel. Recovery
 * runs in order: SendCodeTask stores bindingInfo, the verify step needs it, handleUidResponse
 * stores the uid, and the reset step sends that uid.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draritro.sdk.adapter.PreviewListAdapter;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.ApiResponse;
import cn.draritro.sdk.entry.DeviceInfo;
import cn.draritro.sdk.entry.LoginCredentials;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.ui.ConnectionPanel;
import cn.draritro.sdk.ui.FindPasswordView;
import cn.draritro.sdk.ui.LoginView;
import cn.draritro.sdk.ui.NoticeView;
import cn.draritro.sdk.ui.RegisterView;
import cn.draritro.sdk.ui.ResetPasswordView;
import cn.draritro.sdk.util.ResourceIds;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.util.AccountStore;
import cn.draritro.sdk.util.SdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAcitivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener{
    // 返回View的管理容器
    private Stack viewStack = new Stack();
    // 账号管理Popup的宽度
    private int popupWidth;
    // 这个是验证码的倒计时
    int countdownSeconds = 90;
    // 账号选择的视图
    private ListView accountListView;
    // 帐号密码登录界面
    LoginView loginPanel;
    // 手机注册界面
    private RegisterView quickRegisterPanel;
    // 找回密码时输入验证码的界面
    FindPasswordView findPasswordPanel;
    // 忘记密码确认密码的界面
    private ResetPasswordView resetPasswordPanel;
    // 公告界面
    private NoticeView noticePanel;

    // 保存的账号，显示在下拉列表中
    private ArrayList savedAccounts;
    /**
     * 当获取到绑定手机号验证码之后，后续业务验证码之类通过这个对象
     */
    ApiResponse bindingInfo;
    // 保存用户的uid，在验证成功之后返回给我们的
    private String uid;
    // 账号管理的Popup对象
    private PopupWindow accountPopup;
    /**
     * Static, so the callback set through setLoginCallBack outlives any single instance of this
     * activity.
     */
    static LoginCallBack loginCallBack;

    // 当前游戏id
    String gameId;
    // 渠道id
    String fromId;

    private View contentView;
    private PreviewListAdapter accountAdapter;

    // 账号管理的Popup是否已初始化
    private boolean popupShown = false;
    // 对于用户的点击事件进行监听
    @Override
    public void onClick(View v) {
        // Every view using this listener must carry an Integer tag, since a missing tag throws
        // when unboxed; unknown tags fall to default and are ignored.
        int tag = (Integer) v.getTag();
        switch (tag) {
            // 界面点击关闭
            case 15: {
                finish();
                break;
            }
            // 手机快速注册
            case 4: {
                quickRegisterPanel = new RegisterView(this, this);
                pushView(quickRegisterPanel.rootView);

                break;
            }
            // 返回上一个界面
            case 5: {
                popView();
                break;
            }
            // 返回上一个界面
            case 9: {
                popView();
                break;
            }
            // 显示账号下拉列表并切换箭头图片
            case 1: {

                // popupShown becomes true only after the first window focus builds accountPopup,
                // so clicks before then do nothing instead of touching a null popup.
                if (popupShown) {
                    showAccountPopup();
                    setPullButtonImage("kkk_login_pullup");
                }
                break;
            }
            // 帐号密码的登录按钮
            case 3: {
                doLogin(0);
                break;
            }
            // 手机快速注册的登录按钮
            case 6: {
                doLogin(1);
                break;
            }
            // 找回密码界面
            case 7: {
                findPasswordPanel = new FindPasswordView(this, this);
                pushView(findPasswordPanel.rootView);

                break;
            }
            // 获取验证码按钮
            case 10: {
                if (!ApiClient.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, "网络连接失败，请检查网络设置");
                    return;
                }
                sendFindPasswordCode();
                break;
            }
            // 提交验证码
            case 8: {
                if (!ApiClient.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, "网络连接失败，请检查网络设置");
                    return;
                }

                String phoneNum = findPasswordPanel.getPhone();
                String accountNum=findPasswordPanel.getUsername();
                String authenCode = findPasswordPanel.getSecurityCode();
                // Re-checks the account and phone with the same rules used when the code was
                // requested.
                if (!checkAccount(accountNum, phoneNum)) {
                    return;
                }

                // bindingInfo comes from SendCodeTask; without a reply carrying a non-empty
                // secret, the code counts as not yet requested.
                if (!StringUtils.checkCode(authenCode, this)
                        || bindingInfo == null
                        || TextUtils.isEmpty(bindingInfo.getSecret())) {
                    ToastUtil.showToast(this, "请获取正确的验证码");
                    return;
                }
                VerifyCodeTask task = new VerifyCodeTask(this, this, phoneNum,
                        accountNum, authenCode, "0");
                task.execute(new Void[0]);
                break;
            }
            // 提交新密码，重置密码
            case 14: {
                if (!ApiClient.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, "网络连接失败，请检查网络设置");
                    return;
                }
                // resetPasswordPanel exists only after handleUidResponse has run, so a click
                // before that does nothing; the uid sent is the one stored there.
                if (resetPasswordPanel != null) {
                    String password = resetPasswordPanel.getPassword();
                    Pair check = SdkUtils.validatePassword(password);
                    if (!((Boolean) check.first)) {
                        ToastUtil.showToast(this, (String) check.second);
                        return;
                    }
                    ResetPasswordTask task = new ResetPasswordTask(this, this,
                            password, uid);
                    task.execute(new Void[0]);
                }


                break;
            }
            // 显示用户协议界面
            case 13: {
                LoadAgreementTask agreementTask = new LoadAgreementTask(this,
                        this);
                agreementTask.execute(new Void[0]);
                break;
            }
            // 没网络的时候的重连界面
            case 12: {
                pushView(new ConnectionPanel(this, this).root);
                break;
            }
            default:
                break;

        }
    }

    // 显示响应的提示，当点击登录的按钮的时候之行这个过程
    // type为0，是账号密码登录，为1，是短信验证码登录
    private void doLogin(int type) {
        // For type 1 the agreement box must be ticked before anything else, even the network
        // check.
        if (type == 1) {


            if (!quickRegisterPanel.agreeCheckBox.isChecked()) {
                ToastUtil.showToast(this, "请勾选<3k玩网络服务协议>，谢谢！");
                return;
            }
        }

        String username = null;
        String password = null;

        if (!ApiClient.isNetworkConnected(this)) {
            ToastUtil.showToast(this, "网络连接失败，请检查网络设置");
            return;
        }

        // SDK配置获取不到时重新初始化
        ensureSdkConfig();

        if (type == 1) {
            username = quickRegisterPanel.getUsername();
            password = quickRegisterPanel.getPassword();
        } else {
            username = loginPanel.getUsername();
            password = loginPanel.getPassword();
        }

        Pair usernameCheckPair = null;
        Pair passwordCheckPair = null;
        // Blank input is rejected first, with one shared message, before any type-specific rule.
        if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
            ToastUtil.showToast(this, "账号和密码不能为空");
            return;
        }

        if (type == 1) {
            usernameCheckPair = SdkUtils.validateAccount(username);
            if (!((Boolean) usernameCheckPair.first)) {
                ToastUtil.showToast(this, (String) usernameCheckPair.second);
                return;
            }
        } else {
            // Length is counted in chars, so "abc12" (5) or a 21-character name is refused, while
            // exactly 6 or 20 passes; type 1 uses SdkUtils.validateAccount instead.
            if (StringUtils.isBlank(username) || username.length() < 6
                    || username.length() > 20) {
                ToastUtil.showToast(this, "有效账号为6-20位");
                return;
            }
        }

        // Both login types share one password rule and show the message taken from the pair's
        // second element.
        passwordCheckPair = SdkUtils.validatePassword(password);
        if (!((Boolean) passwordCheckPair.first)) {
            ToastUtil.showToast(this, (String) passwordCheckPair.second);
            return;
        }

        // Type 0 runs AccountLoginTask and type 1 runs LoginTask; any other type validates the
        // input but starts nothing.
        if (type == 0) {
            AccountLoginTask loginTask = new AccountLoginTask(this, this,
                    username, password);
            loginTask.execute(new Integer[0]);

        } else if (type == 1) {
            LoginTask loginTask = new LoginTask(this, this, username, password);
            loginTask.execute(new Integer[0]);

        }
    }

    public static void setLoginCallBack(LoginCallBack callBack) {
        loginCallBack = callBack;
    }

    // 校验输入的账号和手机号是否符合要求
    private boolean checkAccount(String account, String phone) {
        // Returns false at the first failing rule; a null account or one under 6 characters is
        // refused before the Chinese-character and phone checks.
        boolean check = false;
        if (account == null || account.length() < 6) {
            ToastUtil.showToast(this, "账号必须大于6位");
            return check;
        }

        if (SdkUtils.containsChinese(account)) {
            ToastUtil.showToast(this, "账号不能包含中文");
            return check;
        }

        if (!StringUtils.checkPhone(phone, this)) {
            return check;
        }


        check = true;
        return check;
    }

    final View popView() {
        View top = null;
        int stackSize = viewStack.size();
        // With a single view on the stack nothing is popped and null is returned, so the first
        // screen cannot be removed this way.
        if (stackSize > 1) {
            View currentTopView = (View) viewStack.pop();
            currentTopView.clearFocus();
            top = (View) viewStack.peek();
            contentView = top;
            // The stored view object is shown again rather than rebuilt, so what its fields held
            // is kept.
            setContentView(top);
            top.requestFocus();
        }
        return top;
    }

    Dialog exitDialog;

    private void showExitDialog() {
        try{
            // The style, layout and ids are looked up by name at runtime. A missing name resolves
            // to 0, and the resulting exception is caught and printed, so no dialog appears.
            exitDialog = new Dialog(this, getResources().getIdentifier(
                    "kkk_MyDialog", "style", getPackageName()));
            exitDialog.setContentView(getResources().getIdentifier("kkk_dialog",
                    "layout", getPackageName()));
            TextView title = (TextView) exitDialog.findViewById(getResources()
                    .getIdentifier("kkk_dialog_title", "id", getPackageName()));
            TextView message = (TextView) exitDialog
                    .findViewById(getResources().getIdentifier(
                            "kkk_dialog_message", "id", getPackageName()));
            ImageView ok = (ImageView) exitDialog.findViewById(getResources()
                    .getIdentifier("kkk_dialog_ok", "id", getPackageName()));
            ImageView cancel = (ImageView) exitDialog.findViewById(getResources()
                    .getIdentifier("kkk_dialog_cancle", "id", getPackageName()));

            title.setText("温馨提示");
            message.setText("您真的确认退出吗？");
            ok.setOnClickListener(new LogoutClickListener(this));
            cancel.setOnClickListener(new DismissClickListener(this));
            exitDialog.show();


        }catch(Exception e){
            e.printStackTrace();

        }



    }



    // 加载账号管理的PopWindow
    private void initPopup() {
        // Runs after the first focus, because the username row has a real width only once laid
        // out, and the popup is sized from that width.
        popupWidth = loginPanel.usernameLayout.getWidth();
        loadSavedAccounts();

    }

    private void loadSavedAccounts() {
        // Reads saved accounts from kkk_user_info.properties in a folder named after the package
        // on external storage; this happens once, since initPopup is guarded by popupShown.
        savedAccounts = AccountStore.getInstance(Environment.getExternalStorageDirectory()
                + File.separator + getPackageName() + File.separator
                + "kkk_user_info.properties").getAccounts();
        accountListView = new ListView(this);
        accountListView.setCacheColorHint(0);
        accountListView.setSelector(android.R.color.transparent);
        accountAdapter = new PreviewListAdapter(this, savedAccounts);
        accountListView.setAdapter(accountAdapter);
        accountListView.setDivider(getResources().getDrawable(ResourceIds.getResourceId(this,
                "kkk_line_spacing", "drawable")));

        accountListView.setOnItemClickListener(this);
        // Two pixels narrower than the username row and shown two pixels right and down from it,
        // so it sits inside the row's edges; it is focusable, and PullDismissListener is told when
        // it closes.
        accountPopup = new PopupWindow(accountListView, popupWidth - 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so that touches outside the popup dismiss it.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setOnDismissListener(new PullDismissListener(this));

    }

    private void showAccountPopup() {

        accountPopup.showAsDropDown(loginPanel.usernameLayout, 2, 2);

    }

    private void sendFindPasswordCode() {
        String account = null;
        String phoneNum = null;
        account = findPasswordPanel.getUsername();
        phoneNum = findPasswordPanel.getPhone();
        // Applies the same account and phone rules as checkAccount before any code request is
        // sent.
        if (account == null || account.length() < 6) {
            ToastUtil.showToast(this, "账号必须大于6位");
            return;
        }
        if (SdkUtils.containsChinese(account)) {
            ToastUtil.showToast(this, "账号不能包含中文");
            return;
        }
        if (!StringUtils.checkPhone(phoneNum, this)) {
            return;
        }
        SendCodeTask sendCode = new SendCodeTask(this, this, phoneNum, account);
        sendCode.execute(new Void[0]);

    }

    private void ensureSdkConfig() {
        // This only schedules a background re-initialisation and does not wait for it, so the
        // current login continues with whatever configuration is present.
        if (KkkService.getGameConfig(this) == null) {
            TaskExecutor.getInstance().execute(new KkkServiceStartRunnable(this));
        }
    }

    // 有公告时显示公告界面，否则关闭界面
    public void showNoticeOrExit() {
        // getGameConfig is called again for each field; with no configuration, or a noticeType of
        // "0", the activity closes without showing a notice.
        if (KkkService.getGameConfig(this) == null|| KkkService.getGameConfig(this).noticeType.equals("0")) {

            finish();
            return;
        }
        noticePanel = new NoticeView(this, this);
        noticePanel.setTitle(KkkService.getGameConfig(this).noticeTitle);
        noticePanel.setContent(KkkService.getGameConfig(this).noticeContent);
        pushView(noticePanel.rootView);
    }

    void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void pushView(View top) {
        int stackSize = viewStack.size();
        // Focus is cleared from the screen being covered so the new root can take it.
        if (stackSize > 0) {
            View currentTopView = (View) viewStack.peek();
            currentTopView.clearFocus();
        }
        viewStack.push(top);
        contentView = top;
        setContentView(top);
        top.requestFocus();
    }
    /**
     * imageName must name a drawable in this package; an unknown name resolves to id 0.
     */
    void setPullButtonImage(String imageName) {
        loginPanel.pullDownButton.setImageResource(getResources()
                .getIdentifier(imageName, "drawable", getPackageName()));

    }

    public void handleUidResponse(JSONObject data) {
        try {
            // The uid is kept for the reset step; if the reply has no "uid" key, the exception is
            // printed and no reset screen is shown.
            String uid = data.getString("uid");
            this.uid = uid;
            resetPasswordPanel = new ResetPasswordView(this, this);
            pushView(resetPasswordPanel.rootView);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startCountdown() {

        // Shows the countdownSeconds value (90 at start) and schedules LoginCountdownRunnable for
        // one second later; findPasswordPanel must already exist.
        findPasswordPanel.setSecurityCodeText(countdownSeconds + "秒再获取");
        findPasswordPanel.rootView.postDelayed(new LoginCountdownRunnable(this),
                1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Orientation is forced only when the extra is present; otherwise it is left unchanged.
        if (getIntent().hasExtra("commonIsLand")) {
            boolean commonIsLand = getIntent().getBooleanExtra("commonIsLand", false);
            if (commonIsLand) {
                // 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }

        fromId = getIntent().getStringExtra("fromid");
        gameId = getIntent().getStringExtra("gameid");

        // The login view becomes the bottom entry of the stack, the screen popView never removes.
        loginPanel = new LoginView(this, this);
        pushView(loginPanel.rootView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on its own thread, so onDestroy returns without waiting for it.
        new Thread(new WindowLogRunnable(this)).start();
    }

    public void hideAccountPopup() {
        accountPopup.dismiss();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // position indexes savedAccounts directly, the same list given to the adapter; the stored
        // name and password fill the login fields.
        LoginCredentials credentials = (LoginCredentials) savedAccounts
                .get(position);
        String userName = credentials.getUserName();
        String password = credentials.getPassword();
        loginPanel.usernameInput.setText(userName);
        loginPanel.passwordInput.setText(password);
        hideAccountPopup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never pops a screen here; it always asks whether to leave, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showExitDialog();
            return true;

        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        Configuration cf = getResources().getConfiguration();
        // deviceInfo is created here if initSdk has not set it. Each resume then records the
        // orientation on it: "2" for landscape and "1" otherwise.
        if (KkkService.deviceInfo == null) {
            KkkService.deviceInfo = new DeviceInfo(this);
        }
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            KkkService.deviceInfo.remark = "2";
        } else {
            KkkService.deviceInfo.remark = "1";
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The body runs once, because popupShown is set inside it; later focus changes skip the
        // loop.
        while (popupShown == false) {
            initPopup();
            popupShown = true;
        }
    }

}
