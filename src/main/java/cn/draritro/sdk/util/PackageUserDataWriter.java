/*
 * A Runnable that writes a credential list, as JSON encrypted with AesCipher, over a fixed file
 * under a package-named folder on external storage. AccountStore.migrateToStandalone queues it on
 * TaskExecutor.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;

import cn.draritro.sdk.entry.CredentialList;

class PackageUserDataWriter implements Runnable {
	final AccountStore		store;
	final CredentialList	accountList;
	final Context			context;

	PackageUserDataWriter(AccountStore accountstore, CredentialList credentialList, Context context){
		store = accountstore;
		accountList = credentialList;
		this.context = context;
	}

	@Override
	public void run() {
		// toJson is called when the task runs, so it saves the list as it is at that moment, not
		// as it was when the task was queued.
		String dataStr = accountList.toJson();
		try {
			// The path is external storage, then the package name, then kkk_user_info.properties;
			// missing parent folders and the file are created first.
			String filePath = Environment.getExternalStorageDirectory() + java.io.File.separator + context.getPackageName() + java.io.File.separator + "kkk_user_info.properties";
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

			// Passing false truncates the file, so any earlier content is replaced.
			FileWriter fileWriter = new FileWriter(userFile, false);
			dataStr = new AesCipher().encrypt(dataStr, "REPLACE_WITH_KEY");
			fileWriter.write(dataStr);
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
