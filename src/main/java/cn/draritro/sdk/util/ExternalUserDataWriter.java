/*
 * Serializes a CredentialList to JSON, encrypts it with AesCipher and overwrites USER.DAT under
 * external storage, creating the directory and file when absent. Exceptions are only printed, so
 * callers see no failure.
 */
package cn.draritro.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;

import cn.draritro.sdk.entry.CredentialList;

class ExternalUserDataWriter implements Runnable {
	final AccountStore		store;
	final CredentialList	accountList;

	ExternalUserDataWriter(AccountStore accountstore, CredentialList credentialList){
		store = accountstore;
		accountList = credentialList;
	}

	@Override
	public void run() {
		String dataStr = accountList.toJson();
		String filePath = Environment.getExternalStorageDirectory() + "/Android/data/gamesdk/USER.DAT";
		try {
			File   userFile = new File(filePath);
			String dir      = userFile.getParentFile()
									  .getAbsolutePath();
			File   dirFile  = new File((dir));
			if (dirFile.exists() == false || dirFile.isDirectory() == false) {
				dirFile.mkdirs();
			}

			if (userFile.exists() == false || userFile.isFile() == false) {
				userFile.createNewFile();
			}

			FileWriter fileWriter = new FileWriter(userFile, false);
			// Encryption runs after the writer has opened with append false, which already
			// truncated the file, so a failure here leaves it empty.
			dataStr = new AesCipher().encrypt(dataStr, "REPLACE_WITH_KEY");
			fileWriter.write(dataStr);
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
