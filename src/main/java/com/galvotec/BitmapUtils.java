/*
 * Decodes image files into bitmaps at reduced resolution. A bounds-only decode first reads the
 * image size, then a sample size is chosen, then a second decode loads the pixels. An
 * OutOfMemoryError during that second decode is logged and null is returned.
 */
package com.galvotec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapUtils {
	
	/** 
     * 计算图片的压缩比例
     */  
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {  
        int initialSize = computeInitialSampleSize(options, minSideLength,  
                maxNumOfPixels);  
      
        int roundedSize;  
        // Small ratios round up to a power of two (3 gives 4, 5 gives 8), and larger ones round up
        // to a multiple of 8 (10 gives 16). A ratio of 0, from a file whose bounds could not be
        // read, gives 1.
        if (initialSize <= 8) {  
            roundedSize = 1;  
            while (roundedSize < initialSize) {  
                roundedSize <<= 1;  
            }  
        } else {  
            roundedSize = (initialSize + 7) / 8 * 8;  
        }  
      
        return roundedSize;  
    }

	/**
	 * The caller supplies the sample size directly; the bounds pass does not affect it.
	 */
	public static Bitmap decodeFileSampled(String filePath, int scale) {
		Bitmap bitmap = null;
		// 这里设为true是让BitmapFactory只输出图片的尺寸信息而不把加载进内存,需要
		// 加载的路径必须是存在的文件路径
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inDither=false;     /*不进行图片抖动处理*/
		opts.inPreferredConfig=null;  /*设置让解码器以最佳方式解码*/
		// 这一步之后得到图片的尺寸
		BitmapFactory.decodeFile(filePath, opts);
		// 设置缩放比
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false; // 这一步决定解析图片
		try {
			bitmap = BitmapFactory.decodeFile(filePath, opts);
		} catch (OutOfMemoryError e) {
			Log.d("填充图片报错", "OutOfMemoryError");
		}
		return bitmap;
	}
    
    
	
	/**
	 * 根据View(主要是ImageView)的宽和高来获取图片的缩放大小
	 * 
	 * @param pathName
	 * @param reqWidth
	 * @param reqHeight
	 */
	public static Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight) {

		// Only a pixel budget of reqWidth*reqHeight is used. For example, a 4000x3000 file shown
		// in a 1000x750 view gives sqrt(12000000/750000) = 4, so it decodes at 1000x750.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, -1, reqWidth * reqHeight);

		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(pathName, options);
		} catch (OutOfMemoryError e) {
			Log.d("填充图片报错", "OutOfMemoryError");
		}
		return bitmap;
	}

	/**
	 * 计算图片适合的初始压缩比例
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {

		// 获取需要压缩的图片的宽和高
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));

		// With no minimum side the upper bound is 128, so this branch runs only when the pixel
		// budget needs a ratio above 128.
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}
		
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

}
