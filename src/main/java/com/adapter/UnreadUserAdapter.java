/*
 * Lists users as avatar-and-name rows from a JSONArray of objects with portrait and userName keys.
 * The portrait is loaded through DefaultApplication.loadImage into a CircleImageView, and the
 * row's views are cached in an UnreadUserHolder stored on the view's tag.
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

public class UnreadUserAdapter extends BaseJsonAdapter{

	public UnreadUserAdapter(Context context, JSONArray data) {
		super(context, data);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			JSONObject data=(JSONObject) this.data.get(position);
				
			UnreadUserHolder holder;
			if(convertView==null){
				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_unreaduser,null);
				
				holder=new UnreadUserHolder(this);
				holder.avatar=(CircleImageView)convertView.findViewById(R.id.imgv_personhead);
				holder.nameText=(TextView)convertView.findViewById(R.id.txtv_personname);
				convertView.setTag(holder);
			}else{
				holder=(UnreadUserHolder) convertView.getTag();
			}
			
			// The avatar is loaded before the name is set, so a missing portrait key also leaves
			// the name unset, or stale on a recycled row.
			DefaultApplication.loadImage(holder.avatar,data.getString("portrait"));
			holder.nameText.setText(data.getString("userName"));
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
