/*
 * Runs on a pool worker. It sizes the target view, decodes the file at that size, caches the
 * result, posts it to UiHandler, then frees a pool permit.
 */
package com.galvotec;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadImageTask implements Runnable {
	
		private final ImageView imageView;
		private final String path;
		final ImageLoader2 loader;
	
		LoadImageTask(ImageLoader2 loader, ImageView imageView, String path) {
			this.loader = loader;
			this.imageView = imageView;
			this.path = path;
		}
	
		@Override
		public void run() {
			// 加载图片
			// 图片的压缩
			// 1、获得图片需要显示的大小
			ImageSize imageSize = loader.computeImageSize(imageView);
			int reqWidth = imageSize.width;
			int reqHeight = imageSize.height;
			// 2、压缩图片
			Bitmap bm = loader.decodeSampledBitmap(path, reqWidth, reqHeight);
			// 3、把图片加入到缓存
			loader.cacheBitmap(path, bm);
			ImageHolder holder = new ImageHolder(loader);
			// Reads back from the cache, so if another task cached this path first, that bitmap is
			// shown. A failed decode with nothing cached posts null.
			holder.bitmap = loader.getCachedBitmap(path);
			holder.imageView = imageView;
			holder.path = path;
			Message message = Message.obtain();
			message.obj = holder;
			loader.uiHandler.sendMessage(message);
			loader.poolSemaphore.release();
		}
	}
