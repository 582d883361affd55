/*
 * Saves a UserInfo into the private SharedPreferences file "yeah_user", one string key per field.
 * Null fields are skipped, so a value stored earlier under that key stays unchanged rather than
 * being cleared. name and password pass through AesHelper.encrypt with a fixed key literal before
 * storing; every other field is stored exactly as given.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.draritro.sdk.entry.UserInfo;

public class UserPrefs {


	/**
	 * 把用户基本信息保存起来
	 */
	public static void saveUser(Context context, UserInfo user) {
		SharedPreferences sp = null;

		// Code that reads these values back must open the same file name and use the same key
		// strings written below.
		sp = context.getSharedPreferences("yeah_user",Context.MODE_PRIVATE);
	
		SharedPreferences.Editor editor = sp.edit();
		// 用户基本信息
		String id = user.getId();
		String name = user.getName();
		String password = user.getPassword();
		String initFromid = user.getInitFromid();
		String dateline = user.getDateline();
		String phone = user.getPhone();
		String email = user.getEmail();
		String score = user.getScore();
		String isview = user.getIsview();
		String type = user.getType();
		String weiboId = user.getWeiboId();
		String token = user.getToken();
		String secret = user.getSecret();
		String status = user.getStatus();
		String mobile = user.getMobile();
		String isauto = user.getIsauto();
		String phonetype = user.getPhoneType();
		String operators = user.getOperators();
		String net = user.getNet();
		String sysversion = user.getSysversion();
		String ishasSD = user.getIshasSD();
		String screen = user.getScreen();
		String timestamp = user.getTimestamp();
		String sign = user.getSign();
		String activateFlag = user.getActivateFlag();
		// 设置用户基本信息

		if (null != id) {
			editor.putString("id", id);
		}
		if (null != name) {
			// Code that reads name and password back must decrypt them with AesHelper and the same
			// key literal.
			editor.putString("name", new AesHelper().encrypt (name,"!@2345678912345d"));
		}
		if (null != password) {
			editor.putString("password", new AesHelper().encrypt (password,"!@2345678912345d"));
		}
		if (null != initFromid) {
			editor.putString("initFromid", initFromid);
		}
		if (null != dateline) {
			editor.putString("dateline", dateline);
		}
		if (null != phone) {
			editor.putString("phone", phone);
		}
		if (null != email) {
			editor.putString("email", email);
		}
		if (null != score) {
			editor.putString("score", score);
		}
		if (null != isview) {
			editor.putString("isview", isview);
		}
		if (null != type) {
			editor.putString("type", type);
		}
		if (null != weiboId) {
			editor.putString("weiboId", weiboId);
		}
		if (null != token) {
			editor.putString("token", token);
		}
		if (null != secret) {
			editor.putString("secret", secret);
		}
		if (null != status) {
			editor.putString("status", status);
		}
		if (null != mobile) {
			editor.putString("mobile", mobile);
		}
		if (null != isauto) {
			editor.putString("isauto", isauto);
		}
		if (null != phonetype) {
			editor.putString("phonetype", phonetype);
		}
		if (null != operators) {
			editor.putString("operators", operators);
		}
		if (null != net) {
			editor.putString("net", net);
		}
		if (null != sysversion) {
			editor.putString("sysversion", sysversion);
		}
		if (null != ishasSD) {
			editor.putString("ishasSD", ishasSD);
		}
		if (null != screen) {
			editor.putString("screen", screen);
		}
		if (null != timestamp) {
			editor.putString("timestamp", timestamp);
		}
		if (null != sign) {
			editor.putString("sign", sign);
		}
		if (null != activateFlag) {
			editor.putString("activateFlag", activateFlag);
		}

		// commit writes to disk on the calling thread before returning, unlike apply; its boolean
		// result is not checked here, so a failed write goes unreported.
		editor.commit();
	}

 
}
