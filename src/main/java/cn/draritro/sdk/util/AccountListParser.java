/*
 * Turns a JSON object whose "list" array holds userName/userPassword entries into a
 * CredentialList, keeping the array order. Any failure is printed and swallowed rather than
 * thrown.
 */
package cn.draritro.sdk.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.draritro.sdk.entry.CredentialList;
import cn.draritro.sdk.entry.LoginCredentials;

public class AccountListParser {
	public static CredentialList parse(String jsonString) {
		CredentialList accountList = null;
		try {
			// Empty input skips parsing and returns null; null input throws inside the try and
			// also ends in null. An error inside the loop returns the list object without calling
			// setCredentials.
			if (jsonString.length() > 0) {
				JSONObject jsonData = new JSONObject(jsonString);
				JSONArray  jsonList = jsonData.getJSONArray("list");
				accountList = new CredentialList();
				ArrayList<LoginCredentials> loginCredentialses = new ArrayList<LoginCredentials>();
				for (int i = 0; i < jsonList.length(); i++) {
					JSONObject       item        = jsonList.getJSONObject(i);
					String           username    = item.getString("userName");
					String           password    = item.getString("userPassword");
					LoginCredentials credentials = new LoginCredentials(username, password);
					loginCredentialses.add(credentials);
				}
				accountList.setCredentials(loginCredentialses);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accountList;
	}
}
