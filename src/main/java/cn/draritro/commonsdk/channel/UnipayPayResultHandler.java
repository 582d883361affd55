package cn.draritro.commonsdk.channel;

import com.unicom.dcLoader.Utils;

/**
 * unipay支付结果处理类.
 */
class UnipayPayResultHandler implements
		Utils.UnipayPayResultListener {
	
	/** The channel. */
	final UnipaySdk channel;

	/**
	 * Instantiates a new unipay pay result handler.
	 *
	 * @param unipaySdk the unipay sdk
	 */
	UnipayPayResultHandler(UnipaySdk unipaySdk) {
		this.channel = unipaySdk;
	}

	@Override
	public void PayResult(String message, int resultCode, String detail) {
		// Codes 1 and 2 are both reported as success and 3 as a cancel. Any other code produces no
		// charge callback.
		switch (resultCode) {
		case 1:
			channel.notifyChargeSuccess();
			break;
		case 2:
			channel.notifyChargeSuccess();
			break;
		case 3:
			channel.notifyChargeCancelled();
			break;
		default:
			break;
		}
	}

	@Override
	public void FlowPackageResult(int code, String text,
			String detail, String info, String extra) {
		
	}

}
