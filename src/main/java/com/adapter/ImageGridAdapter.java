/*
 * Fills a grid of picked images from a JSON array. An entry whose fpath is "qcshow_add_img_button"
 * is drawn as an add tile with a ClickTypeListener. Entries with filefrom 0 are decoded from a
 * local path into a thumbnail on the calling thread, and other entries go to
 * DefaultApplication.loadImage. Each real image's select button gets a FileClickListener carrying
 * its fpath, fileid and filefrom; both listener types are built with this adapter.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageGridAdapter extends BaseJsonAdapter {
	Handler handler;

	public ImageGridAdapter(Context context, JSONArray items,Handler handler) {
		super(context, items);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ImageRowHolder holder;
		try {
			JSONObject rowData = (JSONObject) data.get(position);
			if (convertView == null) {
				v = LayoutInflater.from(context).inflate(R.layout.grid_item,null);
				holder = new ImageRowHolder(this);
				holder.avatarView = (ImageView) v.findViewById(R.id.id_item_image);
				holder.actionButton = (ImageButton) v.findViewById(R.id.id_item_select);
				v.setTag(holder);
			} else {
				holder = (ImageRowHolder) v.getTag();
			}
			
			((View) holder.actionButton.getParent()).setVisibility(View.VISIBLE);
			String fpath = rowData.getString("fpath");
			String fileid = rowData.getString("fileid");
			String filename = rowData.getString("filename");
			int filefrom = rowData.getInt("filefrom");
			if(fpath.equals("qcshow_add_img_button")){
				((View) holder.actionButton.getParent()).setVisibility(View.GONE);
				holder.avatarView.setImageResource(R.drawable.addticket_background);
				holder.avatarView.setOnClickListener(new ClickTypeListener(this));
			}else{
				// Clears the add-tile listener that a recycled view may still carry.
				holder.avatarView.setOnClickListener(null);
				// filefrom为0时从本地路径生成缩略图，否则交给图片加载器
				if(filefrom==0){
					if (fpath != null && !fpath.equals("")) {
						FileInputStream inputStream;
						File filePicture = new File(fpath);
						try {
							BitmapFactory.Options option = new BitmapFactory.Options();
							option.inDither = false;
							option.inPreferredConfig = null;
							// The decoder rounds inSampleSize down to a power of two, so 5 acts as
							// 4. A 4000x3000 photo decodes at about 1000x750 before cropping.
							option.inSampleSize = 5;
							inputStream = new FileInputStream(filePicture);
							BufferedInputStream bufferedInputStream = new BufferedInputStream(
									inputStream);
		
							Bitmap pictureBitmap = BitmapFactory.decodeStream(
									bufferedInputStream, null, option);
							// extractThumbnail center-crops to a new 100x100 bitmap, which lets
							// the full decode be recycled below. If decoding returned null, the
							// thumbnail is null and the image is cleared.
							Bitmap resizeBitmap = ThumbnailUtils.extractThumbnail(
									pictureBitmap, 100, 100);
							holder.avatarView.setImageBitmap(resizeBitmap);
							bufferedInputStream.close();
							if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
								pictureBitmap.recycle();
								System.gc();
		
							}
	
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}else{
					DefaultApplication.loadImage(holder.avatarView, fpath);
				}

				holder.actionButton.setOnClickListener(new FileClickListener(this, fpath,fileid,filefrom));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return v;
	}

}
