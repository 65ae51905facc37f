/*
 * Feeds a fixed pair of banner drawables to an adapter view: getCount is the length of the
 * resource array, and getView decodes the drawable for each position through
 * DefaultApplication.decodeBitmap every time a row is bound. Inflated image_item views are reused,
 * and each keeps its ImageView cached in a BannerHolder stored as the view's tag.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

public class BannerAdapter extends BaseAdapter {
	
	/**
	 * Array order is display order, and getCount reads the array length, so adding an id here adds
	 * a banner.
	 */
	private static final int[] bannerResIds = new int[] { R.drawable.banner1, 
														  R.drawable.banner2, 
												};
	
	private Context context;

	private LayoutInflater inflater;

	public BannerAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return bannerResIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the boxed position, not a bitmap or a resource id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerHolder holder;
		/** convertView用来复用 */
		if (convertView == null) {
			// 实例化convertView
			convertView = inflater.inflate(R.layout.image_item, null);

			// 设置缓存
			holder = new BannerHolder(this);

			holder.imageView = (ImageView) convertView.findViewById(R.id.imgView);

			convertView.setTag(holder);
		} else {
			// 读取缓存
			holder = (BannerHolder) convertView.getTag();
		}
		Bitmap drawable ;
		drawable = DefaultApplication.decodeBitmap(context, bannerResIds[position]);
		holder.imageView.setImageBitmap(drawable);
		// FIT_XY stretches the bitmap to fill the view and ignores its aspect ratio.
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return convertView;
	}
}
