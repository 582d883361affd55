/*
 * Lazily creates one shared cached thread pool behind a synchronized getInstance. Both execute and
 * getExecutor hand work to that same pool, which starts threads on demand and reuses idle ones.
 */
package cn.draritro.sdk.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class TaskExecutor {
	private static TaskExecutor instance;
	private ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public Executor getExecutor() {
		return executor;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
