/*
 * String checks and transforms for user input: blank testing, phone-number and six-digit code
 * validation that show a toast on failure, reversal, and taking the characters at odd positions.
 * The validators show their message themselves and return false, so callers only check the
 * boolean.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
    /**
     * True for null, or when trim() leaves nothing, meaning every char is at most U+0020. If
     * trim() leaves text, some char is above U+0020, so the loop always ends false. A string made
     * only of U+00A0 is not trimmed and counts as not blank.
     */
    public static boolean isBlank(String s)
    {
        boolean flag = false;
        if (s == null)
        {
            flag = true;
        }
        else if ("".equals(s.trim()))
        {
            flag = true;
        }
        else
        {
            flag = true;
            for (int i = 0; i < s.length(); i++)
            {
                char c = s.charAt(i);
                if (c == 32 || c == '\t' || c == '\r' || c == '\n')
                {
                    continue;
                }
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 检测是否有效的11位手机号码
     */
    public static boolean checkPhone(String phone,Context context)
    {
        boolean ret = false;
        if (TextUtils.isEmpty(phone))
        {
            SdkUtils.showToast(context, "请输入手机号");
            
        }
        else
        {
            // matches() needs the whole input to fit: "1" followed by exactly ten digits, so
            // "13800138000" passes while twelve digits or a leading "+86" fail.
            Pattern phonePattern = Pattern.compile("^1\\d{10}");
            Matcher matcher = phonePattern.matcher(phone);
            ret = matcher.matches();
            if (!ret)
            {
            	SdkUtils.showToast(context, "手机号码格式不正确");
                
            }
        }
        return ret;
    }

    /**
     * 反转字符串
     */
	 public static  String reverse(String str) {
		    // Reverses char by char, for example "abc" becomes "cba"; a null input throws inside
		    // the try, so the method returns null.
		    String newstr = new String();
		    try{
		      int len = str.length();
		      for(int i = 0; i < len; i++) {
		        newstr += str.charAt(len-1-i);
		      }
		      
		    }catch(Exception e){
			 e.printStackTrace();
			 newstr=null ;
			
		    }
		        return newstr;
		  }
	 /**
	  * True only if Integer.parseInt accepts the whole string, so values above 2147483647 are
	  * rejected; any six-digit string fits.
	  */
	 private static boolean isNumeric(String str) {

			if (isBlank(str)) {
				return false;
			}
			try {
				Integer.parseInt(str);
			} catch (Exception e) {
				return false;
			}
			return true;
		}
	 
	 /**
	  * 取出字符串的所有奇数位的字符
	  */
	  public static  String takeOddChars(String str) {
		  // Collects the chars at indices 1, 3, 5 and so on. Both branches stop at the last odd
		  // index below len, for example "abcdef" gives "bdf" and "abcde" gives "bd". A null input
		  // returns null.
		  String newstr ="";
		try	{
		      newstr = new String();
		      int len = str.length();
		      //偶数个数字
		      if(len%2==0){
		    	for(int i=1;i<=len-1;i=i+2){
		    		newstr+=str.charAt(i);
		    	  }
		      }else{
		    	for(int i=1;i<=len-2;i=i+2){
		    		newstr+=str.charAt(i);
		    	 }  
		      }
		   }catch(Exception e){
			 e.printStackTrace();
			newstr=null ;
		    }
		        return newstr;
		  }
	  
	  public static boolean checkCode(String code, Context context) {
			boolean ret = false;
			// isNumeric is checked first and rejects null through isBlank, so the length() call is
			// never made on null.
			if (!isNumeric(code) || code.length() != 6) {
				ToastUtil.showToast(context, "验证码必须是6位纯数字");
				return ret;
			}
			return true;
		}
    
}
