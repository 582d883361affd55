/*
 * Generic pair of public string fields, name and value, with no behaviour.
 */
package cn.draritro.sdk.entry;

/**
 * 通用的名字-值 键值对。
 * 
 */
public class NameValue {
	public String name;
	public String value;
}
