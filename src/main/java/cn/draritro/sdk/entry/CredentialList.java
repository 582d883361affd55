/*
 * Holds a list of username/password credentials and hand-builds JSON for it: a "list" array made
 * of each credential's own toJson output.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;

public class CredentialList{
	/*** 用户名和密码组成的登陆凭证  ***/
	private ArrayList<LoginCredentials> credentials;	
	
	public CredentialList(){
		credentials = new ArrayList();
	}
	
	public ArrayList<LoginCredentials> getCredentials() {
		return credentials;
	}
	public void setCredentials(ArrayList credentials) {
		this.credentials = credentials;
	}
	
	public String toJson(){
		
		StringBuffer sb = new StringBuffer();
		
		if(credentials.size() > 0){
			
			sb.append("{").append("\"list\"").append(":").append("[");
			
			for(int i=0;i<credentials.size();i++){
				
				// Commas go after every element but the last, so two credentials give
				// {"list":[a,b]}.
				if(i != credentials.size()-1){
					sb.append(credentials.get(i).toJson()).append(",");
				}
				else{
					sb.append(credentials.get(i).toJson());
				}
				
			}
			
			sb.append("]").append("}");
			
			return sb.toString();
			
		}
		else{
			
			// An empty list returns null, not an empty object, so callers must check for null.
			return null;
		}
	}
	

}
