/*
 * Worker task started by QqSdk.saveUid that first reports the QQ login for the uid and then saves
 * the static QqSdk.userInfo, both under channel "qq".
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class SaveQqUidTask implements Runnable {

	final QqSdk owner;
	final String uid;

	SaveQqUidTask(QqSdk owner, String uid) {
		this.owner = owner;
		this.uid = uid;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(uid, "qq");
		ChannelManager.getInstance(owner.activity).saveUserInfo(QqSdk.userInfo, "qq");
		Looper.myLooper().quit();
		Looper.loop();
	}
}
