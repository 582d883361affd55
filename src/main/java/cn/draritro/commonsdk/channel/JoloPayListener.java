package cn.draritro.commonsdk.channel;

import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.Logger2;

import com.jolo.jolopay.JoloPay;

class JoloPayListener implements JoloPay.onPayResult {
    final JoloChannel channel;

    JoloPayListener(JoloChannel c) {
        channel = c;
    }

    public void onPay(int resultCode, Intent data) {
        if (resultCode == -1 && data != null) {
            String order = data.getStringExtra("pay_resp_order");
            String sign = data.getStringExtra("pay_resp_sign");
            Logger2.log("test", "resultOrder = " + order);
            Logger2.log("test", "resultSign = " + sign);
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
