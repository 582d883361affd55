/*
 * Second half of a Meizu payment, run on a background thread. It posts the order JSON built by
 * MeizuPlatform.submitOrder and takes the signature the server returns. It then fills an MzBuyInfo
 * from the product and price fields submitOrder left on the platform and opens the Meizu pay
 * screen. The outcome reaches the game through MeizuPayListener, or as an unfinished charge here
 * if the server step fails.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import org.json.JSONObject;

class MeizuOrderTask implements Runnable{
    final MeizuPlatform owner;
    final JSONObject requestJson;
    final String orderId;

    MeizuOrderTask(MeizuPlatform sdk, JSONObject jsonOrder, String orderId) {
        this.owner = sdk;
        this.requestJson = jsonOrder;
        this.orderId = orderId;
    }


    @Override
    public void run() {
        Looper.prepare();
        try {
            ChannelManager manager = ChannelManager.getInstance(owner.activity);
            JSONObject orderJson = new JSONObject(manager.submitOrderJson(requestJson.toString()));
            if (orderJson.getInt("code") == 200) {
                // The reply's "value" is itself a JSON string, so it is parsed again to read
                // "sign" and "sign_type".
                JSONObject value = new JSONObject(orderJson.getString("value"));
                owner.sign = value.getString("sign");
                owner.signType = value.getString("sign_type");
                CommonSdkLogger.log("sign--" + owner.sign);
            } else {
                owner.notifyChargeUnfinished();
                // Ends the task without opening the pay screen; the thread simply finishes.
                return;
            }

            // Every field comes from the platform except orderId, which is the id captured when
            // submitOrder started this task. The sign fields were written just above.
            owner.buyInfo = new MzBuyInfo()
            .setBuyCount(owner.buyCount)
            .setCpUserInfo(owner.userInfo)
            .setOrderAmount(owner.orderAmount)
            .setOrderId(orderId)
            .setPerPrice(owner.perPrice)
            .setProductBody(owner.productBody)
            .setProductId(owner.productId)
            .setProductSubject(owner.productSubject)
            .setProductUnit(owner.productUnit)
            .setSign(owner.sign)
            .setSignType(owner.signType)
            .setCreateTime(owner.createTime)
            .setAppid(owner.appId)
            .setUserUid(MeizuPlatform.userId)
            .setPayType(owner.payType);

            CommonSdkLogger.log("----buyInfo" + owner.buyInfo.toString() );
            MzGameCenterPlatform.payOnline(owner.activity, owner.buyInfo, new MeizuPayListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            owner.notifyChargeUnfinished();
        }
        
        Looper.myLooper().quit();
        Looper.loop();
    }
    
}
