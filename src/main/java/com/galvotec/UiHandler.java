/*
 * Applies decoded bitmaps on the thread that created this handler. A bitmap is dropped when its
 * path no longer matches the ImageView's tag because the view has been rebound.
 */
package com.galvotec;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UiHandler extends Handler {
	final ImageLoader2 loader;
	UiHandler(ImageLoader2 loader) {
		super();
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg) {
		// 获取得到图片，为imageview回调设置图片
		ImageHolder holder = (ImageHolder) msg.obj;
		ImageView imageView = holder.imageView;
		Bitmap bm = holder.bitmap;
		String path = holder.path;

		// The tag must be non-null, which displayImage ensures by setting it before any load.
		if (imageView.getTag().toString().equals(path)) {//判断imageview中对应的是否是之前加载图片的地址，避免地址错位
			imageView.setImageBitmap(bm);
		}
	}
}
