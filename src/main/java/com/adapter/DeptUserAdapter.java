/*
 * Lists users as check boxes in which any number of rows can be ticked, because
 * DeptUserClickListener flips only the clicked row's flag. The selected array starts all false and
 * can be filled from stored records by refreshSelection or refreshSelectionByType. Each click
 * posts a Message to the handler with the row's department and user fields.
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

public class DeptUserAdapter extends BaseJsonAdapter {
	Handler handler;
	boolean[] selected;
	
	//初始构造
	public DeptUserAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
		this.selected = new boolean[data.length()];
	}

	public void refreshSelection() {
		// A row is ticked when its "userId" matches the "userid" column of any record; a row
		// without "userId" stays unticked and is skipped.
		RecordSet moveUsers = AppDataDao.queryZhihuiPersons();
		String user = "";
		for (int i = 0; i < data.length(); i++) {
			selected[i] = false;
			try {
				user = data.getJSONObject(i).getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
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
	
	// 候选人
	public void refreshSelectionByType(int type) {
		RecordSet moveUsers;
		// Type 0 reads the receiver list; any other value, not just 1, reads the copy list.
		if (type == 0) {//收件人
			moveUsers = AppDataDao.queryEmailRcvPersons();
		} else {//抄送人
			moveUsers = AppDataDao.queryEmailCpyPersons();
		}
		
		String user = "";
		for (int i = 0; i < data.length(); i++) {
			selected[i] = false;
			try {
				user = data.getJSONObject(i).getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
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
			DeptUserHolder holder = null;
			// Because the fields below use optString, the JSONException caught here can only come
			// from this lookup.
			JSONObject obj = (JSONObject)data.get(position);
			if(v != null){
				holder = (DeptUserHolder) v.getTag();
			}else{
				v = LayoutInflater.from(context).inflate(R.layout.adt_nearchoose, null);
				holder = new DeptUserHolder(this);
				
				//取出对应控件
				holder.checkBox = (CheckBox) v.findViewById(R.id.chb_title);	
				
				//存储到tag
				v.setTag(holder);
			}
			
			
			
			// All four keys are read. If one is missing, optString yields "" and the rest of the
			// binding still runs.
			String deptName = obj.optString("deptName");
			String userId = obj.optString("userId");
			String userName = obj.optString("userName");
			String account = obj.optString("account");
			
			holder.checkBox.setText(userName);
			holder.checkBox.setChecked(selected[position]);
			
			// The department id is passed as an empty string, so "deptid" in every message from
			// this adapter is empty while "deptname" comes from the row.
			holder.checkBox.setOnClickListener(new DeptUserClickListener(this, "", deptName, userId, userName, account, position));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

}
