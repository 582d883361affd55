/*
 * Turns the claim response string into user feedback, on the thread where GiftAdapter.receiveGift
 * created this handler.
 */
package cn.draritro.sdk.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GiftReceiveHandler extends Handler {
    final GiftAdapter adapter;

    GiftReceiveHandler(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String json = (String) msg.obj;
        // A null or empty response, like unparseable JSON below, ends in the generic failure
        // toast.
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showToast(adapter.activity, "领取失败");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any "msg" field is taken as the server's explanation and shown as is. Only its
            // absence counts as success, which opens a dialog pointing to the claimed-gifts list.
            if (jsonObject.has("msg")) {
                ToastUtil.showToast(adapter.activity,
                        jsonObject.getString("msg"));
            } else {
                DialogHelper.showMessageDialog(adapter.activity,
                        "领取成功！请到已领取礼包查看。",false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(adapter.activity, "领取失败");
        }
    }
}
