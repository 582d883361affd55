/*
 * Stores one user's name and password, plus a token set separately, and turns the name and
 * password into the small JSON object that CredentialList.toJson joins.
 */
package cn.draritro.sdk.entry;

import org.json.JSONObject;

public class LoginCredentials {
	/*** 用户token ***/
	private String token;
	/*** 用户名 ***/
	private String userName;
	/*** 用户密码 ***/
	private String password;
	
	public LoginCredentials(){}

	public LoginCredentials( String userName, String password) {
		super();
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPassword() {
		return password;
	}
	/***转换成json格式**/
	public String toJson(){
		
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// JSONObject.quote escapes each value and adds its quotes; the password goes out under the
		// key userPassword, and the token is left out.
		sb.append("\"userName\"").append(":").append(JSONObject.quote(userName)).append(",")
		.append("\"userPassword\"").append(":").append(JSONObject.quote(password));
		sb.append("}");
		return sb.toString();
	}
}
