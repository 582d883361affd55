/*
 * Resolves and manages files on external storage: cached images, downloaded APKs, an init data
 * file and saved user credentials. writeFile and readFile pass content through AesCipher with a
 * fixed key string. Both first call writeDirsFor so that the parent folders and an empty file
 * exist. createDirectories sets the static baseDir, which getCacheFile and getApkFile call lazily
 * when it is null and use as a gate. When storage is unmounted, the path lookups return null,
 * readInitData returns an empty string and writeFile returns false.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import cn.draritro.sdk.entry.ApkInfo;
import cn.draritro.sdk.entry.LoginCredentials;

/**
 * SD卡文件管理类
 * 
 */
public class SdCardFiles {
	public static final String TAG = SdCardFiles.class.getSimpleName();

	/**
	 * 提供下载apk的本地存储。
	 */
	private static File baseDir;

	/************************************************
	 * 获取缓存图片
	 * 
	 * @param packageId
	 * @param url
	 * @return
	 ************************************************/
	public static File getCacheFile(int packageId, String url) {
		File file = null;

		// Returns null when storage is unmounted, the url is null, or baseDir is still null after
		// createDirectories.
		if (isSdCardMounted() && url != null) {
			if (baseDir == null) {
				createDirectories();
				if (baseDir == null) {
					return file;
				}
			}

			// The path is built under the external storage Android/data folder, not under baseDir,
			// and is neither created nor checked; e.g. packageId 7 and a url ending in /img/a.png
			// give _7_a.png.
			File cacheFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/3kwan/", "cache");

			String fileName = "_" + packageId + "_"
					+ url.substring(url.lastIndexOf("/") + 1);
			file = new File(cacheFile, fileName);

		}
		return file;
	}

	/***************************************************************************
	 * 方法描述：获取apk文件
	 * 
	 * @param apkInfo
	 * @param url
	 * @return
	 **************************************************************************/
	public static File getApkFile(ApkInfo apkInfo, String url) {
		File apkFile = null;
		if ("mounted".equals(Environment.getExternalStorageState())) { // 判断当前安卓手机的sd卡可用并可读写
			if (baseDir == null) {
				createDirectories(); // 创建3kwan 根目录 下的 cache文件夹
				if (baseDir == null)
					return apkFile;
			}
			// A null apkInfo or a null or empty url returns null before any folder is touched.
			if (apkInfo == null || url == null || url.equals("")) { // 传入的apkInfo为空
																	// 或 apkUrl为空
				return apkFile;
			}
			// 在根目录下以apkInfo.name为名的目录
			File parentFile = new File(baseDir, apkInfo.name);
			// Uses the per-name folder if it already exists as a directory, else tries to create
			// it; if that fails, it logs and returns null.
			if ((parentFile.exists() && !parentFile.isFile())
					|| parentFile.mkdir()) { // 目录已存在或创建成功
				String[] split = url.split("/");// 将url 以“/”分割

				// split drops trailing empty strings, so a url made only of slashes gives an empty
				// array and returns null; split itself never returns null.
				if (split == null || split.length == 0) {
					return apkFile;
				}

				DebugLog.logWithTag(TAG, "url = " + url);
				DebugLog.logWithTag(TAG, "split = " + split);
				String substring = split[split.length - 1]; // url末尾的文件名
				int dot = substring.lastIndexOf(".");

				// The last path segment loses its final extension and gains the id and name:
				// game.v2.apk with id 5 and name foo becomes game.v2_5_foo__.apk inside
				// baseDir/foo; a segment with no dot is kept whole.
				String temp = substring.substring(0, dot < 0 ? substring.length() : dot)
						+ "_" + apkInfo.id + "_" + apkInfo.name + "__.apk"; // 去掉扩展名后拼接新的文件名

				apkFile = new File(parentFile, "" + temp);

			} else {
				DebugLog.log("创建apk目录失败------------" + apkInfo.name + "|"); // 目录没有创建成功
			}
		} else {
			return apkFile;
		}

		return apkFile;
	}

	/**
	 * Same mounted check as isSdCardMounted, but it logs when unmounted and turns any exception
	 * into false.
	 */
	private static boolean isSdCardReady() {
		boolean res = false;
		try {
			if (Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				res = true;
			} else {
				DebugLog.logWithTag(TAG, "SDCard无法正常使用...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	// 首先检查sdcard
	public static String readInitData(Context context) {
		// Returns an empty string when storage is unmounted or the init file is absent, but
		// readFile can still return null on a read or decryption error.
		String res = "";
		if (isSdCardReady()) {
			String c = "";
			String d = c;
			d = Environment.getExternalStorageDirectory()
					+ "/Android/data/3kwan/";
			c += "INIT.DAT";
			c = d + c;
			File initFile = new File(c);
			if (initFile.exists() && initFile.isFile()) {
				res = readFile(c);
			} else {
				return res;
			}
		} else {
			DebugLog.log("init save data faile no sd");
		}
		return res;
	}

	/**
	 * 读取文件，默认使用aes解密
	 * 
	 * @param fileName
	 * @return
	 */
	public static String readFile(String fileName) {
		String res = null;
		if (isSdCardReady()) {
			// Creates the parent folders and an empty file if they are missing, so a missing file
			// reads as empty and comes back as an empty string without decryption.
			writeDirsFor(fileName);// 保证相应目录已经存在
			try {
				BufferedReader reader = new BufferedReader(
						new FileReader(new File(fileName)));
				StringBuffer datas = new StringBuffer();

				// Lines are joined with no separators, so the stored text is read back as one line
				// before decryption.
				for (;;) {
					String tmp = reader.readLine();
					if (tmp == null)
						break;
					datas.append(tmp);
				}
				res = datas.toString();
				if (res != null && !res.equals("")) {
					AesCipher cipher = new AesCipher();
					res = cipher.decrypt(res, "AES_KEY_16_BYTES");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	// 安装apk
	public static void installApk(Context _context, File file) {
		DebugLog.log("安装包 ---> " + file);
		if (_context == null || file == null) {
			return;
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			// NEW_TASK lets the install screen start from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(intent);
		}
	}

	public static void writeInitData(Context context, String cont) {
		if (isSdCardReady()) {
			String c = "";
			String d = c;

			d = Environment.getExternalStorageDirectory()
					+ "/Android/data/3kwan/";

			// Builds the same path that readInitData reads, so the two stay paired.
			c += "INIT.DAT";
			c = d + c;
			if (!writeFile(cont, c)) {
				DebugLog.log("init save data faile");// 请检查SD卡
			}
		} else {
			DebugLog.log("init save data faile no sd");
		}
	}

	public static boolean isSdCardMounted() {
		return "mounted".equals(Environment.getExternalStorageState());
	}

	public static boolean isApkFile(File file) {
		return file != null && file.exists() && file.isFile()
				&& file.getName().endsWith(".apk");
	}

	/**
	 * 写文件，默认使用aes加密
	 * 
	 * @param cont
	 * @param fileName
	 * @return
	 */
	public static boolean writeFile(String cont, String fileName) {
		boolean isSuccess = false;
		if (isSdCardReady()) {
			writeDirsFor(fileName); // 多层文件创建...
			try {
				// append is false, so each write replaces the whole file; any exception, including
				// one from encryption, leaves the result false.
				FileWriter writer = new FileWriter(new File(fileName), false);
				AesCipher cipher = new AesCipher();
				String encryptValue = cipher.encrypt(cont, "AES_KEY_16_BYTES");

				writer.write(encryptValue);

				writer.flush();
				writer.close();
				isSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	/******************************************************
	 * 用户信息(新版)。 自动读取。
	 * 
	 * @param _context
	 * @return
	 ******************************************************/
	public static LoginCredentials readUserInfo(Context _context) {
		LoginCredentials user = null;
		//新的存储用户信息方式：
		String tmpDumpUserInfoFilename = Environment.getExternalStorageDirectory()
				+ File.separator + _context.getPackageName();
		
		// File.separator就是 /
				tmpDumpUserInfoFilename += File.separator
						+ "kkk_user_info.properties";

		// The file in the folder named after the package takes priority and is read through
		// AccountStore.getLatestAccount. The older USER.DAT file is used only when that file is
		// absent. Null is returned if neither exists or storage is unmounted.
		if (SdCardFiles.isSdCardReady()) {
			File newLoginFile = new File(tmpDumpUserInfoFilename);
			if (newLoginFile.exists()) {
				AccountStore instance = AccountStore.getInstance(tmpDumpUserInfoFilename);
				user = instance.getLatestAccount(_context);
			} else {
				DebugLog.log("新版公共用户数据");
				// 旧方式：读取外存中的文件。
				String c = Environment.getExternalStorageDirectory()
						+ "/Android/data/";
				String d = c;
				d += "3kwan";
				d += "/";

				d += "USER.DAT";
				File loginFile = new File(d);
				if (loginFile.exists()) {
					AccountStore instance = AccountStore.getInstance(d);

					user = instance.getLatestAccountStandalone(_context);
				}
			}
		}
		return user;
	}

	/**
	 * methodName: createDirectories <br>
	 * description: 创建3kwan 根目录 及其下的 cache文件夹 <br>
	 */
	public static void createDirectories() {
		DebugLog.log("init director");
		if (!"mounted"// android.os.Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			DebugLog.log("sdcard not mounted---------------");
			Log.d("wy", "sdcard not mounted -----------");
			return;
		}
		// baseDir is assigned before any mkdir, so once this runs with storage mounted it is
		// non-null whatever the mkdir calls return.
		baseDir = new File(Environment.getExternalStorageDirectory(), "3kwan");
		if (!baseDir.exists() || baseDir.isFile()) {// 根目录不存在 或者为文件
			if (!baseDir.mkdir()) {
				DebugLog.log("创建douwan目录失败");
				return;
			}
		}
		// The cache folder is created only after baseDir exists; a failure there is logged and
		// leaves baseDir set.
		File cacheDir = new File(baseDir, "cache");// 根目录下的cache文件夹
		if (!cacheDir.exists() || cacheDir.isFile()) {
			if (!cacheDir.mkdir()) {
				DebugLog.log("创建cache目录失败");
			}
		}
	}

	private static boolean writeDirsFor(String fileName) {
		try {
			// The parent path keeps everything up to and including the last slash, e.g.
			// /a/b/INIT.DAT gives /a/b/, and mkdirs creates any missing levels.
			DebugLog.logWithTag(TAG, "fileName =" + fileName);
			// /data/data/xyz.tests/cache/Recovery_1340130010.log
			String parentPath = fileName.substring(0,
					fileName.lastIndexOf("/") + 1);
			// /data/data/xyz.tests/cache/
			File parentDir = new File(parentPath);
			if (!parentDir.exists() || !parentDir.isDirectory()) {
				parentDir.mkdirs();
			}
			File file = new File(fileName);
			// An existing file is left alone; otherwise an empty one is created so that callers
			// can open it for reading or writing.
			if (file.exists() || file.isFile()) {
				return false;
			} else {
				file.createNewFile();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
