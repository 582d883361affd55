/*
 * Handles a login reply posted as a JSON string in the message's obj, and ends login through
 * LoginHelper or the adapter's loginFinished according to the reply's state code.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DoudouMessageHandler extends Handler
{
	final DoudouSdkAdapter adapter;

	DoudouMessageHandler(DoudouSdkAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void handleMessage(Message msg)
	{
		String str = (String)msg.obj;
		// Null or empty text ends login with -1.
		if (TextUtils.isEmpty(str))
		{
			this.adapter.loginFinished(-1);
		}
		else
		{
			try
			{
				JSONObject obj = new JSONObject(str);
				JSONObject stateObj = obj.optJSONObject("state");
				// A missing state object reports nothing, and optInt gives 0 for a missing code,
				// so a state without a code counts as success.
				if (stateObj != null)
				{
					String info = stateObj.optString("msg");
					if (stateObj.optInt("code") == 0)
						LoginHelper.onLoginSuccess(this.adapter.activity, this.adapter.uid, "", "doudou", this.adapter.callBack);
					else
						this.adapter.loginFinished(-1);
				}
			} catch (JSONException e) {
				// A malformed string is only printed here, and loginFinished is not called.
				e.printStackTrace();
			}
		}
	}
}
