// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
package com.mogoo.common;

public class PaymentTO {
	public String uid;
	public String usn;
	public String gid;
	public String sid;
	public String eif;
	public String nickname;
	public String fixedmoney;
	public String paymoney;
}
