/*
 * Background thread that owns the looper receiving the task messages sent by ImageLoader2.addTask.
 */
package com.galvotec;

import android.os.Looper;

class PoolThread extends Thread {
		final ImageLoader2 loader;
		PoolThread(ImageLoader2 loader) {
			super();
			this.loader = loader;
		}
		@Override
		public void run() {
			Looper.prepare();
			loader.poolThreadHandler = new PoolThreadHandler(this);// 发送消息到轮询器线程（随便在哪个线程handler消息都可以执行在handler创建的线程，所以接受消息还是在新线程）
			// Released only after the handler field is set, so a waiting addTask never sees it as
			// null.
			loader.poolReadySemaphore.release();// 释放一个信号量，已经初始化好了poolThreadHandler
			Looper.loop();
		}
	}
