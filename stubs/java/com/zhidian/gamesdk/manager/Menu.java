// Stand-in for the Zhidian game SDK (com.zhidian.gamesdk): the float menu entries.
package com.zhidian.gamesdk.manager;

public enum Menu {
	CENTER, FORUM, CUSTOMSERVER, PAYHISTORY, STRATEGY, PURSE
}
