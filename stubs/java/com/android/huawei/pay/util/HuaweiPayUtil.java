// Stand-in for the Huawei pay SDK (com.android.huawei.pay): only the members the project calls.
package com.android.huawei.pay.util;

import java.util.Map;
import java.util.TreeMap;

public class HuaweiPayUtil {
	/** The text to sign: the non-empty parameters sorted by name, as name=value joined by "&". */
	public static String getSignData(Map params) {
		StringBuilder data = new StringBuilder();
		for (Object entry : new TreeMap(params).entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			if (e.getValue() == null || String.valueOf(e.getValue()).length() == 0 || "sign".equals(e.getKey())) {
				continue;
			}
			if (data.length() > 0) {
				data.append('&');
			}
			data.append(e.getKey()).append('=').append(e.getValue());
		}
		return data.toString();
	}
}
