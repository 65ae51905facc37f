/*
 * Lists destination names from JSON with list-level clicks switched off. Instead, each name view
 * gets a DestinationClickListener that forwards the row's JSON through sendHandler and then
 * signals closeHandler. Both handlers come from the caller and are read by the listener from this
 * adapter's package-private fields.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogListAdapter extends BaseJsonAdapter {
	Handler sendHandler;
	Handler closeHandler;
	
	public DialogListAdapter(Context context,JSONArray data,Handler sendHandler,Handler closeHandler) {
		super(context,data);
		this.sendHandler = sendHandler;
		this.closeHandler = closeHandler;
	}
	
	//ListView中所有的Item都不响应点击事件
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	//配合着areAllItemsEnabled，所有item均不可点击
	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes the list ignore row taps, so a choice is made
		// only through the name view's own click listener.
		return false;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogListHolder holder = null;
		
		try {
			JSONObject item = (JSONObject)this.data.get(position);
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_dlg_listviewitem, null);
				holder = new DialogListHolder(this);
				
				holder.nameView = (TextView)convertView.findViewById(R.id.txtv_itemName);
				
				convertView.setTag(holder);
			}
			else {
				holder = (DialogListHolder)convertView.getTag();
			}
			
			String destinationName = item.getString("destinationName");
			
			holder.nameView.setText(destinationName);
			// A new listener is attached on every bind, replacing the one from the row's previous
			// use, so a recycled view always reports the item it now shows.
			holder.nameView.setOnClickListener(new DestinationClickListener(this,item));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
}
