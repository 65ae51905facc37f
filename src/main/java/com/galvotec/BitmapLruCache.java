package com.galvotec;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * ImageLoader2's memory cache of decoded pictures by path, limited by their size in bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final ImageLoader2 owner;

	BitmapLruCache(ImageLoader2 owner, int maxBytes) {
		super(maxBytes);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String path, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
