/*
 * Turns Jolo's pay result into a channel charge result: success needs RESULT_OK, non-null data and
 * a non-empty pay_resp_order, and every other case reports -2.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.jolo.jolopay.JoloPay;

class JoloPayListener implements JoloPay.onPayResult {
    final JoloChannel channel;

    JoloPayListener(JoloChannel channel) {
        this.channel = channel;
    }

    public void onPay(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String order = data.getStringExtra("pay_resp_order");
            // The signature is only read for logging.
            String sign = data.getStringExtra("pay_resp_sign");
            CommonSdkLogger.log("test", "resultOrder = " + order);
            CommonSdkLogger.log("test", "resultSign = " + sign);
            if (!TextUtils.isEmpty(order)) {
                channel.onChargeSuccess();
            } else {
                channel.onChargeFailed();
            }
        } else {
            channel.onChargeFailed();
        }
    }
}
