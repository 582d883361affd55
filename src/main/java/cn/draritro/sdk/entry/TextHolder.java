/*
 * Wraps one public, mutable string field and has no methods.
 */
package cn.draritro.sdk.entry;

/**
 * 字符串包装。
 * 
 */
public class TextHolder {
	public String text;
}
