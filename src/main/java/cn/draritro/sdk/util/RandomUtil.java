/*
 * Builds 10-character random strings: randomLetters draws each character uniformly from 36 digits
 * and lowercase letters using java.util.Random, and randomDigits appends ten digits taken from
 * Math.random.
 */
package cn.draritro.sdk.util;

import java.util.Random;

public class RandomUtil {
	 
	public static  String randomLetters(){
		
			 String letters;
			 try {
			 letters="";
			 char[] chars = {'0','a', 'q', '1', 'b', 's', '2', 'r', 'c', '3', 't', 'd', '4','u', 'e', '5', 'g', 'v', '6', 'f', 'p', '7', 'h', 'w', '8','o', 'x', '9', 'i', 'j', 'k', 'l', 'm', 'n', 'y', 'z'};
		        System.out.println("数字长度:"+chars.length);
		        /**
		         * 从数组中随机取字符，凑满10位
		         */
		        Random rand =new Random();
		        //返回[0,n)之间的一个随机值
		        while(letters.length()<10){
		        	letters += chars[rand.nextInt(chars.length)];
		        }
			 } catch (Exception e) {
				 e.printStackTrace();
				 letters = null;
			 }
		     return letters;
	}
	
	public static String randomDigits(){
		String ret="";
	       for(int i =0;i<10;i++){
				// Digits are appended as text, so leading zeros are kept, as in "0048113927".
				int result = (int)(Math.random()*10);//0-9的随机数
			    ret += result;
			}
		return ret;
	}

}
