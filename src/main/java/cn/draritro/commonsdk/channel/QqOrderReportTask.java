/*
 * Reports a payment result JSON under channel name qq through the channel manager, and reaches the
 * activity through the pay callback's owning QqSdk.
 */
package cn.draritro.commonsdk.channel;

import org.json.JSONObject;

import cn.draritro.commonsdk.api.ChannelManager;

class QqOrderReportTask implements Runnable {
	
	final QqPayCallback owner;
	final JSONObject object;

	QqOrderReportTask(QqPayCallback owner, JSONObject object) {
		this.owner=owner;
		this.object=object;
	}

	@Override
	public void run() {
		ChannelManager.getInstance(owner.owner.activity).reportPayResult("qq", object);
	}
	
}
