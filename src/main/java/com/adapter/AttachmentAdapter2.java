/*
 * Lists attachment entries from a JSON array as grey "附件：" rows and picks a photo or generic file
 * icon from the extension of each name. The list itself never treats rows as clickable items.
 * Instead, each row's container gets an AttachmentClickListener4 that posts the attachment's path
 * and name to the shared handler. Views are reused through an AttachmentHolder3 kept in the view
 * tag.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**Json加载适配器**/
public class AttachmentAdapter2 extends BaseJsonAdapter{
	
	/**
	 * Receives the click messages; AttachmentClickListener4 reaches it through its adapter
	 * reference.
	 */
	Handler handler;
    
	
	public AttachmentAdapter2(Context context, JSONArray data,Handler handler) {
		super(context,data);
		this.handler = handler;
	}
	
	/**是否可用**/
	@Override
	public boolean isEnabled(int index) {
		// Returning false for every row stops the list from reporting item clicks or selecting
		// rows, so taps are left to the container listener.
		return false;
	}
	
	/**所有项是否可用**/
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int index, View convertView, ViewGroup viewgroup) {
		try {
			JSONObject row = (JSONObject) this.data.get(index);
			AttachmentHolder3 holder = null;
			if(convertView==null){
				convertView = LayoutInflater.from(this.context).inflate(R.layout.adt_qcfujian, null);
				holder = new AttachmentHolder3(this);
				holder.icon = (ImageView)convertView.findViewById(R.id.imgv_fujian);
				holder.name = (TextView)convertView.findViewById(R.id.txtv_fujiantitle);
				holder.container = (RelativeLayout)convertView.findViewById(R.id.rltv_fujian);
				convertView.setTag(holder);
			}else{
				holder = (AttachmentHolder3)convertView.getTag();
			}
			
			holder.name.setTextColor(Color.parseColor("#999999"));
			
			String name = row.getString("name");
			holder.name.setText("附件："+name);
			String path = row.getString("path");
			holder.container.setOnClickListener(new AttachmentClickListener4(this, path, name));
			holder.icon.setImageResource(R.drawable.img_openphoto_def);
			// The extension runs from the last dot: "scan.PDF" gives ".pdf" and switches to the
			// file icon, while "photo.JPG" gives ".jpg" and keeps the photo icon; a name with no
			// dot also keeps the photo icon.
			int pointindex = name.lastIndexOf(".");
			String ext = pointindex >= 0 ? name.substring(pointindex) : "";
			if(!ext.equals("")){
				ext = ext.toLowerCase();
				if(!ext.equals(".jpg")&&!ext.equals(".png")&&!ext.equals(".jpeg")&&
						!ext.equals(".bmp")&&!ext.equals(".gif"))
					holder.icon.setImageResource(R.drawable.img_openfile_def);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
