/*
 * News list adapter over the inherited JSON data. Each row's JSONObject supplies the sender name,
 * date and resume, the object title and object resume texts, and a photo. A row view is inflated
 * once and reused through the NewsViewHolder stored as its tag. When the photo string is empty, a
 * local head image file is decoded instead. A JSONException, such as one from a missing key, is
 * printed, and the row is returned with whatever had been set before the failure.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListAdapter extends BaseJsonAdapter {

	public NewsListAdapter(Context ctx, JSONArray contents) {
		super(ctx, contents);
	}

	/**
	 * Tries a fixed .png head image first and then the same path with .jpg; if neither file
	 * exists, the view keeps its current image.
	 */
	private void loadUserHead(ImageView imgv){
		String fname = "/storage/sdcard0/dcxg/images/user_head.png";
		File file = new File(fname);
		if(!file.exists()){
			fname = "/storage/sdcard0/dcxg/images/user_head.jpg";
			file = new File(fname);
		}
		
		if(file.exists()){
			Bitmap bit = BitmapFactory.decodeFile(fname, null);
			imgv.setImageBitmap(bit);
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject p = (JSONObject) data.get(position);
			NewsViewHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (NewsViewHolder) convertView.getTag();
			} else {
				// Inflating with a null parent means the layout params on the XML root are not
				// taken from any parent.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_news, null);
				viewHolder = new NewsViewHolder(this);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.imgv_personhead); 
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.txtv_personname);
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.txtv_contents);
				viewHolder.timeText = (TextView) convertView.findViewById(R.id.txtv_time);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.txtv_maintitle);
				viewHolder.mainContentText = (TextView) convertView.findViewById(R.id.txtv_maincontents);
				convertView.setTag(viewHolder);
			}

			int type = p.getInt("type");
			String objectId = p.getString("objectId");
			String photo = p.getString("photo");
			if(!photo.equals("")){
				DefaultApplication.loadImage(viewHolder.icon, photo);
			}else{
				loadUserHead(viewHolder.icon);
			}
				
			// The date and the resume are joined with no separator between them: the values A, D
			// and R for name, date and resume give "A DR".
			viewHolder.nameText.setText(p.getString("sendUserName") + " "
					+ p.getString("date") + p.getString("resume"));
			viewHolder.contentText.setText(p.getString("resume"));
			viewHolder.timeText.setText(p.getString("date") + " ");
			viewHolder.titleText.setText(p.getString("objectTitle"));
			viewHolder.mainContentText.setText(p.getString("objectResume"));
			
			String photoUrl = p.getString("photo");
			DefaultApplication.loadImage(viewHolder.icon, photoUrl);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
