/*
 * Parses the server's role-auth reply posted by PadaAuthTask and turns it into a login result. A
 * rescode of "0" reports success through LoginHelper and then sends the user id for the login
 * report. Any other code, an empty reply or bad JSON reports -1.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.pada.gamesdk.PadaSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

class PadaLoginHandler extends Handler{
	final PadaChannel channel;
	PadaLoginHandler(PadaChannel channel){
		this.channel = channel;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String json = (String) msg.obj;
		if(TextUtils.isEmpty(json)){
			channel.notifyLoginResult(-1);
		}else{
			try {
				JSONObject jo = new JSONObject(json);
				// getString throws JSONException when rescode or resmsg is missing, and the catch
				// reports that as a failed login.
				String code = jo.getString("rescode");
				String message = jo.getString("resmsg");
				CommonSdkLogger.log("code = " + code+"...mssage="+message);
				if("0".equals(code)){
					CommonSdkLogger.log("code = " + code);
					LoginHelper.onLoginSuccess(channel.activity, PadaSDKManager.getInstance().getLoginRoleId()+"",
							PadaSDKManager.getInstance().getLoginRoleName()+"", "pada", channel.callback);
					channel.saveUserId(channel.userId);
				}else{
					channel.notifyLoginResult(-1);
					CommonSdkLogger.log(message+"", "checkUserLegit msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				channel.notifyLoginResult(-1);
			}
		}
	}
}
