package cn.draritro.sdk.util;

import android.content.Context;

public class ResourceIds {

	/******************************************************
	 * 按名称和类型取得资源id。
	 * 
	 * @param name
	 *            名称: image id等在R文件能找到的名称。
	 * @param type
	 *            资源类型，如 id、string。
	 * @return
	 *****************************************************/
	public static int getResourceId(Context ctx, String name, String type) {
		int r = ctx.getResources().getIdentifier(name, type,
				ctx.getPackageName());
		return r;
	}

}
