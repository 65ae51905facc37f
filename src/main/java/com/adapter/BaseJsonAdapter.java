package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import org.json.JSONArray;

/**
 * A list adapter over a JSONArray: one row per element, the element's JSONObject as the item.
 * Subclasses supply getView.
 */
public abstract class BaseJsonAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected JSONArray data;

	public BaseJsonAdapter(Context context, JSONArray data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length();
	}

	@Override
	public Object getItem(int position) {
		return data.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Replaces the rows; the caller then calls notifyDataSetChanged. */
	public void updateData(JSONArray data) {
		this.data = data;
	}

	/** Drops the row at position; the caller then calls notifyDataSetChanged. */
	public void removeItem(int position) {
		JSONArray rest = new JSONArray();
		for (int i = 0; i < data.length(); i++) {
			if (i != position) {
				rest.put(data.opt(i));
			}
		}
		data = rest;
	}
}
