/*
 * Receives the Huawei pay result on the adapter's handler thread and maps it to the adapter's
 * charge callbacks. Only messages whose what is 1000 are handled, and obj must be a JSON string.
 * returnCode "0" with errMsg "success" reports success, and any non-zero code reports cancel.
 * returnCode "0" with any other errMsg sends no callback at all.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PayResultHandler extends Handler {
    final HuaweiSdkAdapter adapter;

    PayResultHandler(HuaweiSdkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        Log.e(HuaweiSdkAdapter.logTag, "handleMessage  handleMessage");

        try {
            switch (message.what) {
                case 1000:
                    String result = (String) message.obj;
                    CommonSdkLogger.log("GET PAY RESULT " + result);
                    JSONObject json = new JSONObject(result);
                    String returnCode = json.getString("returnCode");
                    if (returnCode.equals("0")) {
                        String errMsg = json.getString("errMsg");
                        if (errMsg.equals("success")) {
                            // Each getString throws if the field is missing, which the catch turns
                            // into a cancel even when returnCode was "0".
                            String amount = json.getString("amount");
                            json.getString("sign");
                            String orderId = json.getString("orderID");
                            String requestId = json.getString("requestId");
                            String userName = json.getString("userName");
                            String time = json.getString("time");
                            Map payResult = new HashMap();
                            payResult.put("userName", userName);
                            payResult.put("orderID", orderId);
                            payResult.put("amount", amount);
                            payResult.put("errMsg", errMsg);
                            payResult.put("time", time);
                            payResult.put("requestId", requestId);
                            this.adapter.notifyChargeSuccess();
                        }
                    } else if (returnCode.equals("30002")) {
                        this.adapter.notifyChargeCancelled();
                    } else {
                        this.adapter.notifyChargeCancelled();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.adapter.notifyChargeCancelled();
        }

    }
}
