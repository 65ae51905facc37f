/*
 * Loads images from file paths into ImageViews through an LRU memory cache and a worker pool.
 * displayImage sends cache hits straight to UiHandler and queues misses in linkedList. Each queued
 * task sends one message to PoolThread's handler, which takes a task in FIFO or LIFO order and
 * submits it to taskExecutor. The handler then blocks on poolSemaphore until a running
 * LoadImageTask releases a permit. poolReadySemaphore makes the first addTask wait until
 * PoolThread has created its handler.
 */
package com.galvotec;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader2 {
	private static ImageLoader2 mInstance;
	/**
	 * 图片缓存的核心对象
	 */
	private LruCache memoryCache;
	/**
	 * 线程池
	 */
	ExecutorService taskExecutor;
	/**
	 * 线程池的线程数量,默认为1
	 */
	private int threadCount = 1;
	/**
	 * 队列的调度方式
	 */
	private ScheduleType scheduleType = ScheduleType.LIFO;
	/**
	 * 任务队列
	 */
	private LinkedList linkedList;
	private Thread poolThread;// 轮询的线程
	Handler poolThreadHandler;// 运行在轮询线程的handler，用于给线程池发送消息
	Handler uiHandler;
	/**
	 * 初始值为0的信号量，防止poolThreadHandler未初始化完成
	 */
	volatile Semaphore poolReadySemaphore = new Semaphore(0);
	volatile Semaphore poolSemaphore;

	private ImageLoader2(int threadCount, ScheduleType type) {
		initialize(threadCount, type);
	}
	
	/**
	 * Reads an int field declared on ImageView by reflection. A value outside 1 to
	 * Integer.MAX_VALUE-1, or any failure, gives 0, which computeImageSize treats as unknown.
	 */
	@SuppressWarnings("unchecked")  
	private static int getIntFieldValue(Object object, String fname) {  
	    int value = 0;  
	    try {  
	        Field field = ImageView.class.getDeclaredField(fname);  
	        field.setAccessible(true);  
	        int fieldValue = (Integer) field.get(object);  
	        if(fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {  
	            value = fieldValue;  
				 Log.e("TAG", value+"");
	        }  
	    } catch (Exception e) {  
	    }  
	    return value;  
	}  
	
	Bitmap getCachedBitmap(String path) {
		return (Bitmap) memoryCache.get(path);
	}
	
	final Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) { 
		return BitmapUtils.decodeSampledFile(path, reqWidth, reqHeight);
	}
	
	/**
	 * The arguments matter only on the first call; later calls return the existing loader whatever
	 * they pass.
	 */
	public static ImageLoader2 getInstance(int threadCount, ScheduleType type) {
		if (mInstance == null) {
			synchronized (ImageLoader2.class) {
				if(mInstance == null) {
					mInstance = new ImageLoader2(threadCount, type);
				}
			}
		}
		return mInstance;
	}

	ImageSize computeImageSize(ImageView imageView) {
		ImageSize imageSize = new ImageSize(this);
		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
		
		// Width falls back in this order: the measured width (skipped for WRAP_CONTENT), then the
		// layout width (negative for MATCH_PARENT and WRAP_CONTENT, so skipped), then the view's
		// max width, then the screen width. An unmeasured view with a 200 px layout width gives
		// 200. The view must have layout params.
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();

		if(width <= 0) {
			width = params.width;
		}
		
		if(width <= 0) {
			width = getIntFieldValue(imageView, "mMaxWidth");
		}
		
		if(width <= 0) {
			width = displayMetrics.widthPixels;
		}
		
		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
		
		if(height <= 0) {
			height = params.height;
		}
		
		if(height <= 0) {
			height = getIntFieldValue(imageView, "mMaxHeight");
		}
		
		if(height <= 0) {
			height = displayMetrics.heightPixels;
		}
		
		imageSize.width = width;
		imageSize.height = height;
		
		return imageSize;
	}

	/**
	 * Each addTask posts exactly one message, so each call here finds at least one queued task.
	 * FIFO takes the oldest request and LIFO the newest.
	 */
	final synchronized Runnable takeTask() {
		if (scheduleType == ScheduleType.FIFO) {
			return (Runnable) linkedList.removeFirst();
		} else if (scheduleType == ScheduleType.LIFO) {
			return (Runnable) linkedList.removeLast();
		}
		return null;
	}

	/**
	 * Only the first caller can find poolThreadHandler null. It takes the single permit that
	 * PoolThread releases once the handler is set, and synchronization makes other callers wait
	 * behind it.
	 */
	private synchronized void addTask(Runnable runnable) {
		try {
			// 请求一个信号量，这里如果使用notify那么就必须要保证先wait
			// 当poolThreadHandler没有初始化而去接收数据的时候会发生
			// java.lang.NullPointerException
			if (poolThreadHandler == null)
				poolReadySemaphore.acquire();
		} catch (InterruptedException e) {
		}
		linkedList.add(runnable);
		poolThreadHandler.sendEmptyMessage(0x110);
	}

	/**
	 * The first bitmap cached for a path is kept, and null results are never stored.
	 */
	void cacheBitmap(String path, Bitmap bitmap) {
		if (getCachedBitmap(path) == null && bitmap != null){
			memoryCache.put(path, bitmap);
		}
	}
	
	private void initialize(int threadCount, ScheduleType type){
		poolThread = new PoolThread(this);
		poolThread.start();
		int memoryCacheSZ = (int)(Runtime.getRuntime().maxMemory()) / 8;
		memoryCache = new BitmapLruCache(this, memoryCacheSZ);
		
		taskExecutor = Executors.newFixedThreadPool(threadCount);
		// One permit per worker thread limits how many tasks PoolThreadHandler submits before it
		// blocks.
		poolSemaphore = new Semaphore(threadCount);
		linkedList = new LinkedList();
		scheduleType = type == null ? ScheduleType.LIFO : type;
	}

	public void displayImage(String path, ImageView imageView) {
		// The tag records which path this view currently wants, so UiHandler can drop a result
		// meant for a recycled view.
		imageView.setTag(path);

		// UiHandler binds to the looper of the thread making the first call, so that call must
		// come from the UI thread.
		if (uiHandler == null){
			uiHandler = new UiHandler(this);
		}
		
		Bitmap bitmap = getCachedBitmap(path);
		if (bitmap != null) {
			ImageHolder holder = new ImageHolder(this);
			holder.bitmap = bitmap;
			holder.imageView = imageView;
			holder.path = path;
			Message message = Message.obtain();
			message.obj = holder;
			uiHandler.sendMessage(message);
		} else {
			addTask(new LoadImageTask(this, imageView, path));
		}

	}
}
