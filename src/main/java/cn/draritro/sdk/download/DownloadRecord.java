/*
 * Plain mutable row of the download table whose public fields DownloadRecordMapper reads and
 * writes. toString prints only id, name, url, file and state.
 */
package cn.draritro.sdk.download;

/**
 * download 表中的一条下载记录
 */
public class DownloadRecord {
	public int jobId;
	/**
	 * Stored in the type column by DownloadRecordMapper.
	 */
	public int priority;
	public int state;
	public int startMode;
	public String name;
	public String url;
	public String file;
	public String etag;
	public String attach1;
	public String attach2;
	public String attach3;
	public long totalSize;
	public long downloadedSize;
	public byte[] imageData;

	@Override
	public String toString() {
		return "DownloadRecord [jobId=" + jobId + ", name=" + name + ", url=" + url + ", file=" + file
				+ ", state=" + state + "]";
	}
}
