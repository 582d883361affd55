// Stand-in for Tencent MSDK (com.tencent.msdk): only the members the project calls.
package com.tencent.msdk.api;

public class TokenRet {
	/** 1 QQ access token, 2 QQ pay token, 3 WeChat access token */
	public int type;
	public String value;

	public TokenRet(int type, String value) {
		this.type = type;
		this.value = value;
	}
}
