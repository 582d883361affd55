/*
 * Downloads one url into a file on a pool thread and reports state and progress through the
 * DownloadTask it shares with the rest of the download code. The task's state doubles as a stop
 * signal: the copy loop continues only while it stays 2, so setting another state elsewhere ends
 * the transfer and leaves the .part file for a later resume. State 4 is set only after a
 * successful rename. State 5 is set on a missing client, a bad status or any exception.
 */
package cn.draritro.sdk.download;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 下载线程：先写入 .part 文件，中断后按已下载长度断点续传，完成后改名为目标文件
 */
class DownloadWorker implements Runnable {
	private DownloadTask task;
	private String url;
	private File file;

	DownloadWorker(DownloadTask task, int startMode, String url, File file) {
		this.task = task;
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		NetUtils.ensureParentDirs(file);
		File part = new File(file.getPath() + ".part");
		task.httpClient = NetUtils.createHttpClient(task.getContext());
		if (task.httpClient == null) {
			task.setState(5);
			return;
		}
		RandomAccessFile out = null;
		try {
			task.setState(2);
			// The existing part file's length becomes the resume point. A positive value asks the
			// server for the remainder with a Range header; for example, 4096 sends bytes=4096-.
			task.resumeOffset = NetUtils.fileLength(part);
			task.httpGet = new HttpGet(url);
			if (task.resumeOffset > 0) {
				task.httpGet.setHeader("Range", "bytes=" + task.resumeOffset + "-");
			}
			task.httpResponse = task.httpClient.execute(task.httpGet);
			int status = task.httpResponse.getStatusLine().getStatusCode();
			if (status != 200 && status != 206) {
				task.setState(5);
				return;
			}
			// A 200 reply carries the whole file regardless of the range, so writing restarts from
			// zero. A 206 reply keeps the offset.
			if (status == 200) {
				task.resumeOffset = 0;
			}
			HttpEntity entity = task.httpResponse.getEntity();
			// The total adds the bytes already on disk to this response's length. For example,
			// 4096 bytes kept plus 6000 sent gives 10096.
			task.setTotalSize(task.resumeOffset + entity.getContentLength());
			InputStream in = entity.getContent();
			out = new RandomAccessFile(part, "rw");
			// Truncating the file to the offset drops any bytes past it, such as all old bytes
			// after a 200 reply, before writing resumes there.
			out.setLength(task.resumeOffset);
			out.seek(task.resumeOffset);
			long read = task.resumeOffset;
			long start = System.currentTimeMillis();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1 && task.getState() == 2) {
				out.write(buffer, 0, n);
				read += n;
				task.onProgress(read, System.currentTimeMillis() - start);
			}
			out.close();
			in.close();
			// The rename runs only if the loop reached end of stream with the state still 2.
			if (task.getState() == 2 && part.renameTo(file)) {
				task.setState(4);
			}
		} catch (Exception e) {
			task.setState(5);
		} finally {
			// Shuts down the client's connections on every path once the client exists, including
			// early failure returns inside the try.
			task.httpClient.getConnectionManager().shutdown();
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
