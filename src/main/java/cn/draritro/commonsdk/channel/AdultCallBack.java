/*
 * Handles the Qihoo SDK's adult-status query result and forwards it to the game callback held by
 * the Qihoo360Sdk. A non-empty result is passed on with code 0 and an empty or null one with -1;
 * the raw result string is sent either way.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdultCallBack implements IDispatcherCallback {
    final Qihoo360Sdk sdk;

    AdultCallBack(Qihoo360Sdk sdk) {
        this.sdk = sdk;
    }

    public void onFinished(String result) {
        CommonSdkLogger.log("getAdult" + result);
        // JSON errors are only printed. Any non-empty string reaches the code-0 call below,
        // whatever error_code holds and even if it did not parse as JSON.
        if (!TextUtils.isEmpty(result)) {

            try {
                JSONObject json = new JSONObject(result);
                int errorCode = json.getInt("error_code");
                if (errorCode == 0) {
                    JSONArray ret = json.getJSONObject("content").getJSONArray("ret");
                    JSONObject item = ret.getJSONObject(0);
                    item.getInt("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.sdk.callBack.getAdultOnFinish(result, 0);
        } else {
            this.sdk.callBack.getAdultOnFinish(result, -1);
        }
    }
}
