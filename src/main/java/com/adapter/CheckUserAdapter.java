/*
 * Shows a JSON array of users as check boxes, with the ticks kept in the package-visible selected
 * array that CheckUserClickListener reads and rewrites. After a click the listener leaves at most
 * one row ticked, posts a Message to the handler and redraws the list. refreshSelection instead
 * loads ticks from the stored receive persons and can tick several rows.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserAdapter extends BaseJsonAdapter {
	private int count;
	Handler handler;
	boolean[] selected;
	
	//初始构造
	public CheckUserAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
		// selected gets one flag per row of data as given here, and both resetSelection and the
		// click listener index it by row position.
		this.count = data.length();
		//默认都不选中
		this.selected = new boolean[count];
		resetSelection();
	}

	public void refreshSelection() {
		// A row is ticked when its "userId" equals the "userid" column of any returned record, so
		// several rows can end up ticked.
		RecordSet moveUsers = AppDataDao.queryReceivePersons();
		String user = "";
		for (int i = 0; i < data.length(); i++) {
			selected[i] = false;
			try {
				user = data.getJSONObject(i).getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 比较id
			for (int j = 0; j < moveUsers.getCount(); j++) {
				if (user.equals(moveUsers.getString(j, "userid"))) {
					selected[i] = true;
				}
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View v, ViewGroup parent) {
		try {
			CheckUserHolder holder = null;
			JSONObject obj = (JSONObject)data.get(position);
			if(v != null){
				holder = (CheckUserHolder) v.getTag();
			}else{
				v = LayoutInflater.from(context).inflate(R.layout.adt_nearchoose, null);
				holder = new CheckUserHolder(this);
				//取出对应控件
				holder.checkBox = (CheckBox) v.findViewById(R.id.chb_title);	
				//存储到tag
				v.setTag(holder);
			}
			
			String userId = obj.getString("userId");
			String userName = obj.getString("userName");

			holder.checkBox.setChecked(selected[position]);
			holder.checkBox.setText(userName);
			
			// The listener is rebuilt on every bind because a recycled view may now stand for a
			// different position.
			holder.checkBox.setOnClickListener(new CheckUserClickListener(this, userId, userName, position));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

	final void resetSelection(){//全部置空
		for(int i=0; i<count; i++){
			selected[i]=false;
		}
	}
}
