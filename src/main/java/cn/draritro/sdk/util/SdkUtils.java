/*
 * Static helpers used across the SDK: state-dependent button backgrounds, a reversible numeric
 * string encoding, APK install and toast calls, a background log call, and checks for money,
 * account and password input. Loading the class also creates a cache folder on external storage
 * when it is mounted. encodeString and decodeString must use the same key bytes to round-trip. The
 * validators return a Pair of result and message for display.
 */
package cn.draritro.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.draritro.sdk.task.TaskExecutor;

public class SdkUtils {
	private static final Pattern DIGIT_PATTERN     = Pattern.compile("\\d+");
	static {
		// This runs once, at class load; nothing is created when storage is not mounted.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			File file = new File(Environment.getExternalStorageDirectory(), "/Android/data/gamesdk/cache");
			if (!file.exists()){
				file.mkdirs();
			}
		}
	}
	
	public static Drawable createBitmapStateDrawable(Activity activity, Bitmap normalBitmap, Bitmap pressedBitmap) {
		// StateListDrawable uses the first state set that matches, so pressed and selected come
		// before enabled, which acts as the normal look.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, BitmapCache.toDensityDrawable(activity, pressedBitmap));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, BitmapCache.toDensityDrawable(activity, pressedBitmap));
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, BitmapCache.toDensityDrawable(activity, normalBitmap));
		return stateListDrawable;
	}

	public static StateListDrawable createColorStateDrawable(Context context, int selectColor, int unselectColor){
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(selectColor));
		drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectColor));
		drawable.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(unselectColor));
		return drawable;
	}

	public static StateListDrawable createGradientStateDrawable(Context context, int selectColor, int unselectColor, int gradientType){
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, GradientHelper.createGradient(unselectColor, selectColor, gradientType, 0));
		drawable.addState(new int[]{android.R.attr.state_selected}, GradientHelper.createGradient(unselectColor, selectColor, gradientType, 0));
		drawable.addState(new int[]{android.R.attr.state_enabled}, GradientHelper.createGradient(selectColor, unselectColor, gradientType, 0));
		return drawable;
	}

	// 每个 UTF-8 字节加上密钥字节，结果以 "%数字" 连接
	public static String encodeString(String s){
		try{
			byte bytes[] = s.getBytes("utf-8");
			byte keyBytes[] = "www.gamesdk.example".getBytes();
			int i = keyBytes.length;
			StringBuilder str = new StringBuilder();
			for(int j = 0; j < bytes.length; j++){
				// Each sum lies in 0-510 and is written in decimal after "%", and the key cycles
				// with j % i. For example, 'A' (65) with a key byte of 119 gives "%184".
				str.append("%" + ((bytes[j] & 255) + (keyBytes[j % i] & 255)));
			}

			return str.toString();
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// Reached only if UTF-8 is unsupported, in which case the input comes back unchanged.
		return s;
	}

	public static void installApk(Context context, File file) {
		DebugLog.log("安装包 ---> " + file);
		if(context == null || file == null)return;
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// The NEW_TASK flag lets a context that is not an Activity start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * A toast must be shown from a thread with a Looper, normally the main thread.
	 */
	public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                .show();
    }
	
	public static StateListDrawable createPresetStateDrawable(Context context, int preSelectColor, int presetColorEnable){
		StateListDrawable drawable = new StateListDrawable();
		ColorDrawable colorDrawable = new ColorDrawable(preSelectColor);
		ColorDrawable colorDrawable1 = new ColorDrawable(presetColorEnable);
		drawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
		drawable.addState(new int[]{android.R.attr.state_selected}, colorDrawable);
		drawable.addState(new int[]{android.R.attr.state_enabled}, colorDrawable1);
		return drawable;
	}

	// encodeString 的逆运算
	public static String decodeString(String s){
		if(s == null || s.length() == 0)
			return s;
		Matcher digitMatcher = DIGIT_PATTERN.matcher(s);
		List<Object> digitList = new ArrayList<Object>();
		try{
			// Every run of digits counts, whatever separates them, so "%184" and "184" decode the
			// same. A run too large for an int throws, and the input is returned.
			while(digitMatcher.find()){
				digitList.add(Integer.valueOf(digitMatcher.group()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return s;
		}
		// Input with no digits is returned unchanged.
		if(digitList.size() > 0){
			try{
				byte oriBytes[] = new byte[digitList.size()];
				byte keyBytes[] = "www.gamesdk.example".getBytes();
				for(int i = 0; i < oriBytes.length; i++){
					// Subtracting the same cycling key byte restores the original byte; for
					// example, 184 - 119 = 65, which is 'A'. The cast keeps only the low 8 bits.
					oriBytes[i] = (byte)((((Integer)digitList.get(i)).intValue() - (keyBytes[i % keyBytes.length] & 255)));
				}
				s = new String(oriBytes, "utf-8");
			}catch(UnsupportedEncodingException unsupportedencodingexception){
				unsupportedencodingexception.printStackTrace();
			}
		}
		return s;
	}

	public static void sendBasicLogAsync(Context context, String type){
		TaskExecutor.getInstance().execute(new BasicLogTask(context, type));
	}

	public static boolean isValidMoney(String s){
		// Accepts digits with up to two decimals, while the lookahead rejects a leading zero
		// before another digit, a lone "0", and "0." followed only by zeros. So "10.5" and "0.05"
		// pass, while "0", "012", "0.00" and "1.234" fail.
		return s != null && !"".equals(s) && s.matches("^(?!0(\\d|\\.0+$|$))\\d+(\\.\\d{1,2})?$");
	}

	public static Pair<Boolean, String> validateAccount(String account){
		boolean flag;
		String message;
		flag = false;
		message = null;
		// Checks run in order and the first failure sets the message. A null account or one
		// outside 6-20 characters fails here.
		if (account == null || account.length() < 6 || account.length() > 20) {
			flag = false;
			message = "有效帐号为6-20位";
		} else if (account.charAt(0) < 65 || account.charAt(0) > 122){
			flag = false;
			message = "帐号必须以字母开头";
		} else if (containsNonAlphanumeric(account)){
			flag = false;
			message = "账号只能包含数字和字母";
		} else {
			flag = true;
		}

		// message stays null when flag is true.
		return new Pair(Boolean.valueOf(flag), message);
	}
	
	public static Pair<Boolean, String> validatePassword(String password){
		String message = null;
		boolean flag = false;
		// A password must have 6 to 32 characters and no character in the range that
		// containsChinese tests.
		if (password == null || password.length() < 6 || password.length() > 32) {
			flag = false;
			message = "密码不能少于6位且不能大于32位";
		} else if (containsChinese(password)) {
			flag = false;
			message = "密码不能包含中文";
		} else {
			flag = true;
		}
		
		return new Pair<Boolean, String>(Boolean.valueOf(flag), message);
	}
	
	/** 
	 * 只能判断部分CJK字符（CJK统一汉字） 
	 */  
	public static boolean containsChinese(String str) {  
	      
		// Null, empty or whitespace-only input returns false.
		if(str == null || "".equals(str.trim())) {  
			return false;  
		}
		
		boolean result = false;
	    char[] cTemp = str.toCharArray();
	    for(int i = 0; i < cTemp.length; i++){
	    	// Each character is tested on its own against U+4E00 to U+9FA5, and the first match
	    	// returns at once.
	    	if(Pattern.matches("[\u4e00-\u9fa5]", cTemp[i] + "")){
	    		result = true;
	    		return true;
	    	}
	    }
	  
		return result;  
	}
	
	private static boolean containsNonAlphanumeric(String strValue){
		String pattern = "^[\\da-zA-Z]*$";
		// An empty string matches the pattern, so it counts as alphanumeric; validateAccount
		// rejects short input before reaching this check.
		return !strValue.matches(pattern);
	}
}
