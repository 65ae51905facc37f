/*
 * Fills a grid from entries whose "fpath" is either an http address or a local file path. Paths
 * starting with "http" are loaded through DefaultApplication.loadImage. Local files that exist are
 * decoded with a requested size of 100 by 100. In both cases the select button posts the path to
 * the supplied Handler through MixedClickListener, and a MixedGridHolder in the view tag lets
 * recycled cells be rebound.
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
import com.qcremote.DefaultApplication;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixedGridAdapter extends BaseJsonAdapter {

	/**
	 * Receives the path messages from MixedClickListener, which reads it through its host field.
	 */
	Handler handler;

	public MixedGridAdapter(Context context, JSONArray data, Handler h) {
		super(context, data);
		handler = h;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		MixedGridHolder holder;
		View view = convertView;
		try {
			JSONObject item = (JSONObject) data.get(pos);

			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.grid_item,
						null);
				holder = new MixedGridHolder(this);
				holder.thumbView = (ImageView) view
						.findViewById(R.id.id_item_image);
				holder.selectButton = (ImageButton) view
						.findViewById(R.id.id_item_select);
				view.setTag(holder);
			} else {
				holder = (MixedGridHolder) view.getTag();
			}

			// 获取图片路径
			String fpath = item.getString("fpath").toString();
			// The http test runs first, so any path starting with "http", including "https" ones,
			// takes this branch and returns before the empty and file checks.
			if(fpath.startsWith("http")){
				//加载网络图片
				DefaultApplication.loadImage(holder.thumbView, fpath);
				// The listener is replaced here as well, so a recycled cell never posts an earlier
				// item's path.
				holder.selectButton.setOnClickListener(new MixedClickListener(this, fpath));
				return view;
			}
			
			// An empty local path clears the thumbnail and listener, so a recycled cell keeps
			// nothing of its old item.
			if (fpath == null || fpath.equals("")) {
				// 如果路径为空的，清空图片和点击事件
				holder.thumbView.setImageDrawable(null);
				holder.selectButton.setOnClickListener(null);
				return view;
			}

			File file = new File(fpath);
			// If a local file is missing, the thumbnail is cleared, but clicks still post its path.
			if (file.exists()) {
				// 获取图片缩略图 压缩图片
				Bitmap bm = BitmapUtils.decodeSampledFile(fpath, 100, 100);
				holder.thumbView.setImageBitmap(bm);
			} else {
				holder.thumbView.setImageDrawable(null);
			}

			// 点击事件
			OnClickListener click = new MixedClickListener(this, fpath);
			holder.selectButton.setOnClickListener(click);

		} catch (JSONException e) {
			// When the fpath key is missing, the cell keeps its previous image and listener.
			e.printStackTrace();
		}
		return view;
	}
}
