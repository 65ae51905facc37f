/*
 * Shows one row per reader from JSON. Each row has a portrait value passed with the head view to
 * DefaultApplication.loadImage, a user name, a content line and an optional time-and-source line.
 * Views are cached in a ReadUserHolder on the row's tag, so recycled rows are rebound without
 * lookups.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadUserAdapter extends BaseJsonAdapter{
	
	public ReadUserAdapter(Context context, JSONArray data) {
		super(context, data);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReadUserHolder holder = null;
		try {
			JSONObject item = (JSONObject)this.data.get(position);
			
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_isreaduser, null);
				holder = new ReadUserHolder(this);
				
				holder.headView = (CircleImageView) convertView.findViewById(R.id.imgv_personhead);
				holder.nameView = (TextView) convertView.findViewById(R.id.txtv_personname);
				holder.contentView = (TextView) convertView.findViewById(R.id.txtv_contents);
				holder.detailView = (TextView) convertView.findViewById(R.id.txtv_detail);
				
				convertView.setTag(holder);
			}
			else {
				holder = (ReadUserHolder)convertView.getTag();
			}
			
			DefaultApplication.loadImage(holder.headView,item.getString("portrait"));
			
			holder.nameView.setText(item.getString("userName"));
			
			String content = item.getString("content");
			// An empty content string shows the fixed text "已阅" instead of a blank line.
			content = content.equals("") ? "已阅" : content;	
			holder.contentView.setText(content);
			
			String sendTime = item.getString("sendTime");
			String comFrom  = item.getString("comFrom");
			// Hidden by default and shown only when sendTime is non-empty. A sendTime of "A" with
			// comFrom "B" displays "A B". An empty sendTime sets empty text on the hidden view.
			holder.detailView.setVisibility(View.GONE);
			if( ! sendTime.equals("")){
				sendTime = sendTime + " " + comFrom;
				holder.detailView.setVisibility(View.VISIBLE);
			}
			
			
			holder.detailView.setText(sendTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
