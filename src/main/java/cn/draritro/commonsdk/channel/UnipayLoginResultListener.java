/*
 * Handles the Unipay login result: code 0 stores the platform's current user on the shared
 * UnipaySdk and reports it through reportUserLogin and LoginHelper, while any other code calls
 * notifyLoginFailed.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;

import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;

class UnipayLoginResultListener implements AccountAPI.OnLoginResultListener {
    final UnipaySdk channel;

    UnipayLoginResultListener(UnipaySdk channel) {
        this.channel = channel;
    }

    public void onLoginResult(int resultCode) {
        if (resultCode == 0) {
            this.channel.currentUser = UnipayAccountPlatform.getInstance().getCurrentUserInfo();
            if (this.channel.currentUser != null) {
                this.channel.reportUserLogin(this.channel.currentUser.getUserId());
                LoginHelper.onLoginSuccess(this.channel.activity, this.channel.currentUser.getUserId(), this.channel.currentUser.getNickname(), "unipay", this.channel.callBack);
                return;
            }
            // A success code with no current user ends silently, and neither success nor failure
            // is reported.
            return;
        }
        this.channel.notifyLoginFailed();
    }
}
