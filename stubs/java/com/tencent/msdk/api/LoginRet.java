// Stand-in for Tencent MSDK (com.tencent.msdk): only the members the project calls.
package com.tencent.msdk.api;

import java.util.Vector;

public class LoginRet extends CallbackRet {
	public Vector<TokenRet> token = new Vector<TokenRet>();
	public String open_id;
	public String pf;
	public String pf_key;

	public String getAccessToken() {
		return getTokenByType(1);
	}

	public String getTokenByType(int type) {
		for (TokenRet ret : token) {
			if (ret.type == type) {
				return ret.value;
			}
		}
		return null;
	}
}
