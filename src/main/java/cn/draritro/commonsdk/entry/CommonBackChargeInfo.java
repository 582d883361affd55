/*
 * Holds a charge outcome code and description and renders them as a small JSON-like object string
 * for the callback data.
 */
package cn.draritro.commonsdk.entry;

//充值成功后返回的data数据，打成JSON字符串，传过去
public class CommonBackChargeInfo {
	/**
	 * 状态码 (0 成功,-1 失败)
	 */
	public static final int status_success=CommonsdkState.CHARGE_SUCECSS;
	public static final int status_fail=CommonsdkState.CHARGE_FAIL;
	/**
	 * 错误信息
	 */
	public static final int	status_error=-2;
	/**
	 * 描述信息
	 */
	public String desc;
	/**
	 * 充值成功
	 */
	public static final String success="充值流程完成";
	/**
	 * 充值失败
	 */
	public static final String fail="充值流程未完成";
	
	public int statusCode;
	@Override
	public String toString() {
		// Both values are wrapped in quotes and desc is appended as is. For example, statusCode 0
		// with desc ok yields {  "statusCode":  "0", "desc":"ok"}, and a null desc becomes the
		// text null.
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("  \"statusCode\":  ").append("\"" + statusCode + "\"");
		builder.append(", \"desc\":").append("\"" + desc + "\"");
		builder.append("}");
		
		return builder.toString();
		
	}
}
