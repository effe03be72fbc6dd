/*
 * Hands out one lazily created wrapper around the executor from ThreadPoolManager. Callers submit
 * Runnables through excute, which returns before the task runs.
 */
package com.cysania.iq.client.manager;

import java.util.concurrent.ExecutorService;

import app.thread.ThreadPoolManager;

/**
 * 线程池管理：短任务（拷贝数据库、上传图片）放在共用的线程池里执行
 */
public class ThreadManager {

	private static final ThreadManager instance = new ThreadManager();

	private ThreadPoolProxy shortPool;

	public static ThreadManager getInstance() {
		return instance;
	}

	/** 短任务线程池 */
	public synchronized ThreadPoolProxy createShortPool() {
		// synchronized on the singleton keeps two threads from each creating a wrapper; later
		// calls return the first one.
		if (shortPool == null) {
			shortPool = new ThreadPoolProxy(ThreadPoolManager.instance.getPool());
		}
		return shortPool;
	}

	public static class ThreadPoolProxy {
		private final ExecutorService executor;

		public ThreadPoolProxy(ExecutorService executor) {
			this.executor = executor;
		}

		/** 在线程池中执行任务 */
		public void excute(Runnable task) {
			// Asynchronous: this returns at once, and the task runs later on a pool thread.
			executor.execute(task);
		}
	}
}
