/*
 * Fills a grid with local image files named by each entry's "fpath". Files that exist get a
 * thumbnail decoded with a requested size of 100 by 100. Each cell's select button posts its path
 * to the supplied Handler through ImagePathClickListener. An ImageGridHolder kept in the view tag
 * lets recycled cells be rebound, which is why each branch resets the image and sets or clears the
 * listener.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralritor.R;
import com.galvotec.BitmapUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageGridAdapter2 extends BaseJsonAdapter {
	/**
	 * Target for the path messages; ImagePathClickListener reads it through its host field.
	 */
	Handler handler;

	public ImageGridAdapter2(Context context, JSONArray data, Handler h) {
		super(context, data);
		handler = h;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		View view = convertView;
		try {
			JSONObject item = (JSONObject) data.get(pos);

			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.grid_item,
						null);
				holder = new ImageGridHolder(this);
				holder.thumbView = (ImageView) view
						.findViewById(R.id.id_item_image);
				holder.selectButton = (ImageButton) view
						.findViewById(R.id.id_item_select);

				view.setTag(holder);
			} else {
				holder = (ImageGridHolder) view.getTag();
			}

			// 获取图片路径
			String fpath = item.getString("fpath").toString();
			// An empty path clears the recycled row's thumbnail and button listener and returns
			// early.
			if (fpath == null || fpath.equals("")) {
				// 如果路径为空的，什么也不做
				holder.thumbView.setImageBitmap(null);
				holder.selectButton.setOnClickListener(null);
				return view;
			}

			// Existence is checked on every bind, so a file deleted after the grid loads loses its
			// thumbnail the next time its cell is bound.
			File file = new File(fpath);
			// If the file is missing, the thumbnail is cleared, but the click listener is
			// still attached below.
			if (file.exists()) {
				// 获取图片缩略图 压缩图片
				Bitmap bm = BitmapUtils.decodeSampledFile(fpath, 100, 100);
				// Decoding runs synchronously on the calling thread inside getView, once for each
				// bind of an existing file.
				holder.thumbView.setImageBitmap(bm);
			} else {
				holder.thumbView.setImageBitmap(null);
			}

			// 点击事件
			OnClickListener click = new ImagePathClickListener(this, fpath);
			holder.selectButton.setOnClickListener(click);

		} catch (JSONException e) {
			// When the fpath key is missing, the cell keeps its previous image and listener.
			e.printStackTrace();
		}
		return view;
	}
}
