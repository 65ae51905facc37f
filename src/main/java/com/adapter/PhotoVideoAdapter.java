/*
 * Grid adapter for photo and video items. It reads each JSONObject's filepath, filename, slt_url
 * and filetype, loads a thumbnail from slt_url at the photo90 dimension, and shows a play icon for
 * non-zero file types. Clicks go to the handler through PhotoClickListener. A row with an empty
 * filepath is blanked and made unclickable.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoVideoAdapter extends BaseJsonAdapter {
	Handler handler;
	
	public PhotoVideoAdapter(Context ctx, JSONArray contents,Handler hand) {
		super(ctx, contents);
		handler = hand;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject p = (JSONObject) data.get(position);
			PhotoVideoViewHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (PhotoVideoViewHolder) convertView.getTag();
			} else {
				
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_photo_video, null);
				viewHolder = new PhotoVideoViewHolder(this);
				viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.rll_photo);
				viewHolder.photoView = (ImageView) convertView.findViewById(R.id.imgv_photo);
				viewHolder.playIcon = (ImageView) convertView.findViewById(R.id.imgv_play);
				convertView.setTag(viewHolder);
			}
			
			// The play icon is hidden first so a recycled row starts in the photo state; only a
			// non-zero type shows it again.
			viewHolder.playIcon.setVisibility(View.GONE);
			
			String filePathUrl = p.getString("filepath");
			String fileName = p.getString("filename");
			String smallUrl = p.getString("slt_url");
			int fileType = p.getInt("filetype");
			
			// For example, filetype 0 loads only the thumbnail, while filetype 1 also shows the
			// play icon.
			if(filePathUrl != null && !filePathUrl.equals("")){
				if(fileType == 0)
					DefaultApplication.loadImageSized(viewHolder.photoView, p.getString("slt_url"),R.dimen.photo90,R.dimen.photo90);
				else
				{
					viewHolder.playIcon.setVisibility(View.VISIBLE);
					DefaultApplication.loadImageSized(viewHolder.photoView, p.getString("slt_url"),R.dimen.photo90,R.dimen.photo90);
				}
				
				viewHolder.container.setOnClickListener(new PhotoClickListener(this, filePathUrl, fileName, smallUrl, fileType));
			} else {
				// Clearing both the image and the listener stops a recycled row from showing or
				// opening the previous item.
				viewHolder.photoView.setImageDrawable(null);
				viewHolder.container.setOnClickListener(null);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
