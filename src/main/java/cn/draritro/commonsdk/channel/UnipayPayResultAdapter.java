package cn.draritro.commonsdk.channel;

import com.unicom.dcLoader.Utils;

/**
 * Utils的回调适配器类.
 */
class UnipayPayResultAdapter implements
		Utils.UnipayPayResultListener {

	/** The channel. */
	final UnipaySdk channel;

	/**
	 * Instantiates a new unipay pay result adapter.
	 *
	 * @param channel the channel
	 */
	UnipayPayResultAdapter(UnipaySdk channel) {
		this.channel = channel;
	}

	@Override
	public void PayResult(String message, int resultCode,
			String detail) {

	}

	@Override
	public void FlowPackageResult(int code, String text,
			String detail, String info, String extra) {

	}

}
