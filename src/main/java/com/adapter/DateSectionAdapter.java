/*
 * Renders one row per date: each JSON object supplies a "date" label and a "detail" array, which
 * is shown in a nested QCListView through its own InfoAdapter. The DateSectionHolder kept in the
 * view's tag lets recycled rows skip inflation. A JSONException is printed and stops binding at
 * that key.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.QCListView;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateSectionAdapter extends BaseJsonAdapter {

	public DateSectionAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		try {
			JSONObject json = (JSONObject) data.get(position);

			DateSectionHolder holder;
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.adt_mainimptnewinfo, null);
				holder = new DateSectionHolder(this);
				holder.dateText = (TextView) contentView.findViewById(R.id.txtv_date);
				// The nested list lives inside this row; its contents change with each bind below.
				holder.detailList = (QCListView) contentView.findViewById(R.id.listv_detail);
				contentView.setTag(holder);
			} else {
				holder = (DateSectionHolder) contentView.getTag();
			}
			holder.dateText.setText(json.getString("date"));

			// A new InfoAdapter is built on every bind, so a recycled row always shows the detail
			// entries of its current date and never those of an earlier one.
			InfoAdapter adapter = new InfoAdapter(context, json.getJSONArray("detail"));
			holder.detailList.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the size of the outer date list on each call.
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());
		return contentView;
	}
}
