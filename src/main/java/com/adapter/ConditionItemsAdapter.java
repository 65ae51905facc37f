/*
 * Lists JSON items with an id and itemname as check boxes whose checked state lives in the
 * adapter's flag array, not in the views. getView binds each recycled box from that array and
 * attaches a ConditionItemsClickListener. That listener flips the flag, posts the change to the
 * handler and refreshes the list.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionItemsAdapter extends BaseJsonAdapter {
	Handler handler;
	private int count;
	/**
	 * One flag per row, sized from the array given to the constructor; package-visible so the
	 * click listener can read and write it.
	 */
	boolean[] checked;

	public ConditionItemsAdapter(Context context, JSONArray data,
			Handler handler) {
		super(context, data);
		this.handler = handler;
		count = data.length();
		checked = new boolean[count];
		resetChecked();
	}

	private void resetChecked() {
		for (int i = 0; i < count; i++) {
			checked[i] = false;
		}
	}

	public View getView(int i, View convertview, ViewGroup group) {
		View v = convertview;
		ConditionItemsHolder holder;
		try {
			JSONObject jo = (JSONObject) data.get(i);
			if (v == null) {
				LayoutInflater vi = LayoutInflater.from(context);
				v = vi.inflate(R.layout.adt_sc_conditions_items, null);
				holder = new ConditionItemsHolder(this);
				holder.checkBox = (CheckBox) v
						.findViewById(R.id.txtv_itemname);
				v.setTag(holder);
			} else {
				holder = (ConditionItemsHolder) v.getTag();
			}
			final String id = jo.getString("id");
			final String name = jo.getString("itemname");
			holder.checkBox.setText(name);
			// The box state is taken from the flag, so a recycled view never keeps another row's
			// tick.
			holder.checkBox.setChecked(checked[i]);
			holder.checkBox.setOnClickListener(new ConditionItemsClickListener(
					this, id, name, i));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

}
