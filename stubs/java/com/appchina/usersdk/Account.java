// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
package com.appchina.usersdk;

public class Account {
	public long userId;
	public String openName;

	public Account(long userId, String openName) {
		this.userId = userId;
		this.openName = openName;
	}
}
