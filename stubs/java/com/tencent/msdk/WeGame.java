// Stand-in for Tencent MSDK (com.tencent.msdk): only the members the project calls.
package com.tencent.msdk;

public class WeGame {
	public static final int WXPLATID = 1;
	public static final int QQPLATID = 2;
}
