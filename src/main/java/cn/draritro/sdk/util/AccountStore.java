/*
 * Keeps recent login credentials in one AesCipher-encrypted JSON file whose path lives in a static
 * field, and returns them newest first. Text is read and written whole by readStoredData and
 * writeStoredData. AccountListParser and CredentialList.toJson convert between that text and
 * objects. The latest-account lookups also queue a copy of the list to another location on
 * TaskExecutor whenever the "first" preference is false. File access is serialized by locking on
 * the filePath string.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import cn.draritro.sdk.entry.CredentialList;
import cn.draritro.sdk.entry.LoginCredentials;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.task.TaskExecutor;

public class AccountStore {

	private static AccountStore instance;
	/**
	 * This is static, so every instance, old or new, uses the path set by the most recent
	 * constructor call.
	 */
	private static String       filePath = "";

	private AccountStore(String path) {
		filePath = path;

	}

	public static AccountStore getInstance(String path) {
		try {
			// A new instance is made when none exists or the stored path does not end with the
			// requested one. For example, a stored "/data/x/users.dat" with a request for
			// "users.dat" keeps the current instance.
			if (instance == null || filePath.endsWith(path) == false) { 
				synchronized (AccountStore.class) { 
					instance = new AccountStore(path);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return instance;

	}

	private String readStoredData() {
		String         data       = "";
		BufferedReader bufferedReader;
		try {
			File userFile = new File(filePath);
			if (userFile != null && userFile.exists() && userFile.isFile()) {
				bufferedReader = new BufferedReader(new FileReader(userFile));
				String line    = null;
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are joined without separators, so the stored text must not depend on
					// line breaks.
					data += line;
				}
				bufferedReader.close();
				return new AesCipher().decrypt(data, "REPLACE_WITH_KEY");
			} else {
				data = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns "" when the file is absent. If reading or decryption throws, it returns the raw
		// text gathered so far.
		return data;
	}
	
	private void migrateToPublicStorage(CredentialList credentialList, Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean           isUpgrade   = preferences.getBoolean("first", false);
		if (!isUpgrade) {
			DebugLog.log("用户迁移中 公共数据库..");
			TaskExecutor.getInstance().execute(new ExternalUserDataWriter(this, credentialList));
		}
	}

	// 加密后覆盖写入账号文件
	private void writeStoredData(String dataStr) {
		try {
			File userFile = new File(filePath);
			// The directory is everything up to and including the last '/'; for example,
			// "/a/b/u.dat" gives "/a/b/".
			String dir = filePath.substring(0, filePath.lastIndexOf("/") + 1);
			File   dirFile = new File((dir));
			if (dirFile.exists() == false || dirFile.isDirectory() == false) {
				dirFile.mkdirs();
			}

			if (userFile.exists() == false || userFile.isFile() == false) {
				userFile.createNewFile();
			}

			// Passing false overwrites the file, so each write replaces the whole list.
			FileWriter fileWriter = new FileWriter(userFile, false);
			dataStr = new AesCipher().encrypt(dataStr, "REPLACE_WITH_KEY");
			fileWriter.write(dataStr);
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public LoginCredentials getLatestAccount(Context context) {
		LoginCredentials credentials = null;
		try {
			// Locks whatever string object filePath points to now, so a later path change means a
			// different lock.
			synchronized (filePath) {
				String converData = readStoredData();
				CredentialList accountList = AccountListParser.parse(converData);
				if (accountList != null) {
					migrateToPublicStorage(accountList, context);
					// Index 0 is the newest entry because saveAccount puts the saved account
					// first. An empty list throws here, and the catch turns that into null.
					credentials = accountList.getCredentials().get(0);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return credentials;
	}

	public ArrayList getAccounts() {
		ArrayList<LoginCredentials> credentialList = null;
		try {
			synchronized (filePath) {
				String converData = readStoredData();
				CredentialList accountList = AccountListParser.parse(converData);
				if (accountList != null) {
					credentialList = accountList.getCredentials();
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return credentialList;
	}

	synchronized public void saveAccount(LoginCredentials loginCredentials, Context context) {
		try {
			// 存储到本地偏好设置
			UserInfo userInfo =  new UserInfo();
				userInfo.setUserName(loginCredentials.getUserName());
				userInfo.setPassword(loginCredentials.getPassword());
			// The preference copy is written before the file, so it is kept even if the file write
			// fails.
			UserPrefs.saveUser(context,userInfo);

			synchronized (filePath) {
				if (loginCredentials != null) {
					String converData = readStoredData();
					CredentialList      accountList;
					ArrayList<LoginCredentials> credentialList = new ArrayList<LoginCredentials>();
					credentialList.add(loginCredentials);
					if (converData != null && (accountList = AccountListParser.parse(converData)) != null &&
							accountList.getCredentials()
									   .size() != 0) {
						LoginCredentials credentials;
						// Copies at most three other accounts. An entry with the same user name is
						// skipped and raises limit, so it does not count toward the three. For
						// example, with [A,B,C,D,E] stored, saving C gives [C,A,B,D], and saving a
						// new X gives [X,A,B,C].
						int              limit = 3;
						for (int i = 0; i < accountList.getCredentials().size(); i++) {
							if (i < limit) {
								credentials = accountList.getCredentials()
														 .get(i);
								if (!loginCredentials.getUserName()
													 .equals(credentials.getUserName())) {
									credentialList.add(accountList.getCredentials()
																  .get(i));
								} else {
									limit++;
								}
							}
						}
					} else {
						accountList = new CredentialList();
					}
					accountList.setCredentials(credentialList);
					writeStoredData(accountList.toJson());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same preference check as the private migration, but it queues PackageUserDataWriter, which
	 * also needs the context.
	 */
	public void migrateToStandalone(CredentialList credentialList, Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		boolean           isUpgrade   = preferences.getBoolean("first", false);
		if (!isUpgrade) {
			DebugLog.log("用户迁移到独立系统..");
			TaskExecutor.getInstance().execute(new PackageUserDataWriter(this, credentialList, context));
		}
	}

	public LoginCredentials getLatestAccountStandalone(Context context) {
		LoginCredentials credentials = null;
		try {
			synchronized (filePath) {
				String converData = readStoredData();
				CredentialList accountList = AccountListParser.parse(converData);
				if (accountList != null) {
					migrateToStandalone(accountList, context);
					credentials = accountList.getCredentials()
							.get(0);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return credentials;
	}
}
