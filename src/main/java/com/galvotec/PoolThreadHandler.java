/*
 * For each message, moves one queued image task into the executor, then blocks the pool thread
 * until a permit is free.
 */
package com.galvotec;

import android.os.Handler;
import android.os.Message;

class PoolThreadHandler extends Handler {
	final PoolThread poolThread;
	PoolThreadHandler(PoolThread poolThread) {
		this.poolThread = poolThread;
	}
	@Override
	public void handleMessage(Message msg) {
		// 线程池去取出一个任务进行执行
		poolThread.loader.taskExecutor.execute(poolThread.loader.takeTask());
		try {
			// With threadCount 1, the first message submits task A and takes the only permit; the
			// next message submits B, then waits until A releases.
			poolThread.loader.poolSemaphore.acquire();
		} catch (InterruptedException e) {
		}
	}
}
