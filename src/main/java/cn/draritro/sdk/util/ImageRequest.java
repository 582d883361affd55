/*
 * Holds one image's index, the total image count and the per-row column count, tied to its
 * ImageLoader.
 */
package cn.draritro.sdk.util;

class ImageRequest {
	final ImageLoader owner;
	
	public ImageRequest(ImageLoader imageLoader) {
		this.owner = imageLoader;
	}

	public ImageRequest(ImageLoader imageLoader, int index, int size, int column) {
		this.owner = imageLoader;
		this.index = index;
		this.size = size;
		this.column = column;
	}

	int index;//图片下标
	int size;//图片总数
	int column;//列数（每行显示多少）
}
