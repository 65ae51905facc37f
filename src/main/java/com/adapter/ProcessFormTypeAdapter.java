/*
 * Lists form categories from JSON (classifyId, classifyName) as check boxes whose state is kept in
 * the adapter's flag array. Each bind sets the box from its flag, hides the count text and
 * attaches a ProcessFormTypeClickListener. That listener flips the flag, posts the change to the
 * handler and refreshes the list.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessFormTypeAdapter extends BaseJsonAdapter {
	Handler handler;
	private int count;
	/**
	 * One flag per row, sized from the constructor's array; read and written by the click
	 * listener.
	 */
	boolean[] checked;

	public ProcessFormTypeAdapter(Context context, JSONArray data,
			Handler handler) {
		super(context, data);
		this.handler = handler;
		count = data.length();
		checked = new boolean[count];
		resetChecked();
	}

	/**
	 * 重置选中状态
	 */
	private void resetChecked() {
		for (int i = 0; i < count; i++) {
			checked[i] = false;
		}
	}

	public View getView(int i, View convertview, ViewGroup group) {
		View v = convertview;
		ProcessFormTypeHolder holder;
		try {
			JSONObject jo = (JSONObject) data.get(i);
			if (v == null) {
				LayoutInflater vi = LayoutInflater.from(context);
				v = vi.inflate(R.layout.adt_sc_conditions_items_processformtype, null);
				holder = new ProcessFormTypeHolder(this);
				holder.checkBox = (CheckBox) v
						.findViewById(R.id.txtv_itemname);
				holder.countView = (TextView) v.findViewById(R.id.txtv_itemcrb);
				v.setTag(holder);
			} else {
				holder = (ProcessFormTypeHolder) v.getTag();
			}
			// A missing key throws JSONException, which is printed and leaves this row only partly
			// bound.
			final String id = jo.getString("classifyId");// 表单类别id
			final String name = jo.getString("classifyName");// 表单类别名称
			holder.checkBox.setText(name);
			holder.countView.setVisibility(View.GONE);
			// The box follows the flag rather than the recycled view's own state.
			holder.checkBox.setChecked(checked[i]);
			holder.checkBox.setOnClickListener(new ProcessFormTypeClickListener(
					this, id, name, i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return v;
	}

}
