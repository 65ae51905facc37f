/*
 * Lists users as check boxes in which several rows can be ticked, because ScidUserClickListener
 * flips only the clicked row's flag before posting a Message and redrawing. The selected array
 * starts all false and is filled either from stored receive persons or, by refreshSelectionByScid,
 * from records queried for a given scid. Each row has a bottom line that is hidden on the last
 * row.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScidUserAdapter extends BaseJsonAdapter {
	Handler handler;
	boolean[] selected;
	
	//初始构造
	public ScidUserAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
		this.selected = new boolean[data.length()];
	}

	public void refreshSelection() {
		// A row is ticked when its "userId" equals the "userid" column of any returned record.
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
	
	public void refreshSelectionByScid(String scid) {
		RecordSet moveUsers = AppDataDao.querySmartConditionsByType(scid);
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
				// Here the row's "userId" is compared with the records' "scid" column, not a
				// "userid" column.
				if (user.equals(moveUsers.getString(j, "scid"))) {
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
			ScidUserHolder holder = null;
			JSONObject obj = (JSONObject)data.get(position);
			if(v != null){
				holder = (ScidUserHolder) v.getTag();
			}else{
				v = LayoutInflater.from(context).inflate(R.layout.adt_nearchoose, null);
				holder = new ScidUserHolder(this);
				//取出对应控件
				holder.checkBox = (CheckBox) v.findViewById(R.id.chb_title);	
				holder.lineBottom = (TextView) v.findViewById(R.id.txtv_linebottom);
				//存储到tag
				v.setTag(holder);
			}
			
			//去掉底边线
			holder.lineBottom.setVisibility(View.VISIBLE);
			// The line is made visible first because a recycled view may have been the last row;
			// only position data.length()-1, e.g. 4 of 5 rows, hides it.
			if(position==data.length()-1){
				holder.lineBottom.setVisibility(View.GONE);
			}
			
			String userId = obj.getString("userId");
			String userName = obj.getString("userName");

			holder.checkBox.setText(userName);
			holder.checkBox.setChecked(selected[position]);
			//点击响应
			holder.checkBox.setOnClickListener(new ScidUserClickListener(this, userId, userName, position));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

}
