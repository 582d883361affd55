package cn.draritro.sdk.download;

/**
 * 下载任务的状态与进度回调
 */
public interface DownloadListener {
	/** 状态变化：0 新建，1 开始，2 下载中，3 暂停，4 完成，5 失败，6 取消 */
	void onDownloadProgress(DownloadTask task, int state);

	/** 进度变化，cost 为已用时间（毫秒） */
	void onDownloadSize(DownloadTask task, long cost);
}
