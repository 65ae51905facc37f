/*
 * Width and height in pixels that computeImageSize chose for decoding.
 */
package com.galvotec;

/**
 * 一些简单封装，用了存储数据
 */
class ImageSize {
		int width;
		int height;
		final ImageLoader2 loader;
		ImageSize(ImageLoader2 loader) {
			this.loader = loader;
		}
	}
