/*
 * Public string fields for one user's session values, all null until they are assigned.
 */
package cn.draritro.commonsdk.entry;

public class QQuserInfo {
	public String pf;
	public String accessToken;
	public String payToken;
	public String openid;
	public String pkey;
	public String uid;
}
