/*
 * Keeps download tasks in two places, an in-memory list and the DownloadStore. DownloadWorker jobs
 * run on a pool of three threads, so at most three downloads proceed at once and further jobs
 * queue. findJob looks in memory first and then in the store. getTasks and getPendingTasks read
 * only the store.
 */
package cn.draritro.sdk.download;

import android.content.Context;

import cn.draritro.sdk.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务管理：常驻任务（startMode 1）记录在 DownloadStore 的数据库里，其余任务只在内存中
 */
public class DownloadManager {
	private static DownloadManager instance;
	private DownloadStore store;
	private List tasks = new CopyOnWriteArrayList();
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	private DownloadManager(Context context) {
		// The store receives this manager during construction, before getInstance has returned it
		// to anyone.
		store = new DownloadStore(context, this);
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context.getApplicationContext());
		}
		return instance;
	}

	public DownloadStore getStore() {
		return store;
	}

	/** 常驻下载任务 */
	public List getTasks() {
		// Returns only the store's tasks. Tasks added through addJob are not included.
		return store.getJobs();
	}

	/** 已下载完、等待安装的常驻任务 */
	public List getPendingTasks() {
		List pending = new ArrayList();
		// Keeps only stored tasks in state 4. For example, stored tasks in states 2, 4 and 5 yield
		// a list containing just the second task.
		for (Iterator it = store.getJobs().iterator(); it.hasNext();) {
			DownloadTask task = (DownloadTask) it.next();
			if (task.getState() == 4) {
				pending.add(task);
			}
		}
		return pending;
	}

	public void submit(DownloadWorker worker) {
		executor.execute(worker);
	}

	public void addJob(DownloadTask task) {
		tasks.add(task);
	}

	public DownloadTask findJob(DownloadTask task) {
		// Matching uses DownloadTask.equals. If both places hold an equal task, the in-memory one
		// is returned.
		int index = tasks.indexOf(task);
		if (index >= 0) {
			return (DownloadTask) tasks.get(index);
		}
		index = store.getJobs().indexOf(task);
		return index >= 0 ? (DownloadTask) store.getJobs().get(index) : null;
	}

	public void notifyChanged() {
		DebugLog.log("download jobs changed -> " + store.getJobs().size());
	}
}
