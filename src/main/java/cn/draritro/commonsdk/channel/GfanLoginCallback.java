/*
 * Receives the Gfan login result: an error or a null user reports -1 through GfanChannel, while a
 * real user is stored on the channel, passed to LoginHelper and its uid uploaded.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;

import com.mappn.sdk.uc.GfanUCCallback;
import com.mappn.sdk.uc.User;

class GfanLoginCallback implements GfanUCCallback {
	final GfanChannel channel;

	GfanLoginCallback(GfanChannel channel) {
		this.channel = channel;
	}

	public void onError(int code) {
		channel.onLoginFinished(-1);
	}

	public void onSuccess(User user, int code) {
		if (user == null) {
			channel.onLoginFinished(-1);
		} else {
			// Stored first because the upload and later orders read the uid from gfanUser.
			channel.gfanUser = user;
			LoginHelper.onLoginSuccess(channel.activity, user.getUid() + "",
					user.getUserName() + "" , "gfan", channel.callback);
			channel.uploadUserId(channel.gfanUser.getUid() + "");
		}
	}
}
