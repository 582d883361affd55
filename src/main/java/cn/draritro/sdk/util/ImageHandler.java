/*
 * Handler tagged with a position that image callbacks compare against request indexes.
 */
package cn.draritro.sdk.util;

import android.os.Handler;

public class ImageHandler extends Handler{
	public int position;
}
