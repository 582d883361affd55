package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.xdwan.gamesdk.init.ChooseSerCallBackListener;

class YouleSerListener implements ChooseSerCallBackListener {

	final YouleExtendTask owner;

	YouleSerListener(YouleExtendTask owner) {
		this.owner = owner;
	}

	@Override
	public void callback(int status) {
		// The server-info result is only logged; a failure here changes nothing.
		CommonSdkLogger.log(status + "", "sendSdkData");
	}

	}
