// Stand-in for the Coolpad account SDK (com.coolcloud.uac.android.api): only the members the project calls.
package com.coolcloud.uac.android.api.auth;

import com.coolcloud.uac.android.api.ErrInfo;

public class OAuth2 {
	public interface OnAuthListener {
		void onCancel();

		void onDone(Object result);

		void onError(ErrInfo errInfo);
	}
}
