/*
 * Lists entries with "id" and "name" keys as check boxes, keeping ticks in the selected array that
 * StudentClickListener shares. A click clears every other flag, leaving at most one row ticked,
 * while refreshSelection loads ticks from stored run standards and can tick several. Each click
 * posts a Message to the handler with "type", "stdid" and "stdname".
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

public class StudentAdapter extends BaseJsonAdapter {
	private int count;
	Handler handler;
	boolean[] selected;

	// 初始构造
	public StudentAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
		this.count = data.length();
		// 默认都不选中
		this.selected = new boolean[count];
		resetSelection();
	}
	
	public void refreshSelection() {
		// A row is ticked when its "id" equals the "stdid" column of any returned record.
		RecordSet moveUsers = AppDataDao.queryRunStandards();
		String user = "";
		for (int i = 0; i < data.length(); i++) {
			selected[i] = false;
			try {
				user = data.getJSONObject(i).getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 比较id
			for (int j = 0; j < moveUsers.getCount(); j++) {
				if (user.equals(moveUsers.getString(j, "stdid"))) {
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
			StudentHolder holder = null;
			JSONObject obj = (JSONObject) data.get(position);
			if (v != null) {
				holder = (StudentHolder) v.getTag();
			} else {
				v = LayoutInflater.from(context).inflate(R.layout.adt_nearchoose, null);
				holder = new StudentHolder(this);
				// 取出对应控件
				holder.checkBox = (CheckBox) v.findViewById(R.id.chb_title);
				// 存储到tag
				v.setTag(holder);
			}
			
			// Both keys are read before any setter, so a missing one skips all binding and the row
			// keeps its earlier content.
			String stdId = obj.getString("id");
			String stdName = obj.getString("name");
			
			holder.checkBox.setChecked(selected[position]);
			holder.checkBox.setText(stdName);
			// 点击响应
			holder.checkBox.setOnClickListener(new StudentClickListener(this, stdId, stdName, position));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

	final void resetSelection() {// 全部置空
		for (int i = 0; i < count; i++) {
			selected[i] = false;
		}
	}
}
