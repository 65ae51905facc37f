/*
 * Shows each JSON entry's "classifyName" as one text row in the adt_popu_sendprocess layout. A
 * ClassifyHolder kept in the view tag lets recycled rows be reused without new lookups.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyAdapter extends BaseJsonAdapter {

	public ClassifyAdapter(Context context, JSONArray data) {
		super(context, data);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ClassifyHolder holder;
		try {
			JSONObject item = (JSONObject) data.get(pos);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_popu_sendprocess, null);
				holder = new ClassifyHolder(this);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.txtv_itemname);
				convertView.setTag(holder);
			} else {
				holder = (ClassifyHolder) convertView.getTag();
			}
			String nam = item.getString("classifyName");
			holder.nameView.setText(nam);
		} catch (JSONException e) {
			// An entry without classifyName leaves the row's previous text in place.
			e.printStackTrace();
		}
		// Runs on every getView call, so the total entry count is logged once per row bound, not
		// once per list.
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());
		return convertView;
	}
}
