/*
 * Shows a list of JSON objects, each with a title and an isShow flag that controls a choose icon.
 * The array and context are inherited from BaseJsonAdapter as data and context. setItemShown edits
 * one object's isShow in place and redraws, and getView reads the flag back on the next draw.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionAdapter extends BaseJsonAdapter {

	/**
	 * Taken once from the array length at construction and used as setItemShown's upper bound.
	 */
	private int count = 0;
	
	public ConditionAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
		count = jsonArray.length();
	}
	
	public void setItemShown(int j, boolean shown) {
		// An index past the last object is ignored and causes no redraw; e.g. with 3 objects, j =
		// 3 does nothing.
		if ((count - 1) >= j) {
			JSONObject jsonObj;
			try {
				jsonObj = data.getJSONObject(j);
				jsonObj.put("isShow", shown);
				data.put(j, jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject rowObj = null;
		View rowView = convertView;
		ConditionViewHolder viewHolder = null;

		try {
			rowObj = (JSONObject)data.get(position);

			if(rowView == null) {
				rowView = LayoutInflater.from(context).inflate(R.layout.adt_sc_conditions, null);
				viewHolder = new ConditionViewHolder(this);
				viewHolder.chooseIcon = (ImageView) rowView.findViewById(R.id.imgv_choose);
				viewHolder.titleView = (TextView) rowView.findViewById(R.id.txtv_title);
				viewHolder.openIcon = (ImageView) rowView.findViewById(R.id.imgv_open);
				
				rowView.setTag(viewHolder);
			} else {
				viewHolder = (ConditionViewHolder)rowView.getTag();
			}
			
			viewHolder.titleView.setText(rowObj.getString("title"));
			
			// Hidden first so a recycled row never keeps the previous object's icon. If isShow is
			// missing, getBoolean throws; the catch logs it, and the row keeps its title with the
			// icon hidden.
			viewHolder.chooseIcon.setVisibility(View.GONE);
			if (rowObj.getBoolean("isShow")) {
				viewHolder.chooseIcon.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rowView;
	}

}
