/*
 * Receives the Lenovo game SDK's sign-in result: on success it starts a LoginVerifyTask with the
 * returned content as the token, otherwise it tells LenovoPlatform the login failed.
 */
package cn.draritro.commonsdk.channel;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class LenovoAuthListener implements LenovoGameApi.IAuthResult{
    final LenovoPlatform owner;

    LenovoAuthListener(LenovoPlatform sdk) {
        this.owner = sdk;
    }

    @Override
    public void onFinished(boolean isSuccess, String content) {
        if (isSuccess) {
            LoginVerifyTask task = new LoginVerifyTask(this.owner, content);
            task.execute();
        } else {//登陆失败
            owner.notifyLoginFailed();
        }
    }

}
