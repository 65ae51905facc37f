/*
 * Carries a bitmap, its target ImageView and the source path to UiHandler.
 */
package com.galvotec;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageHolder {
	Bitmap bitmap;
	ImageView imageView;
	String path;
	final ImageLoader2 loader;
	
	ImageHolder(ImageLoader2 loader) {
		this.loader = loader;
	}
}
