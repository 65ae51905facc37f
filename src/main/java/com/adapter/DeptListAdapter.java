/*
 * Shows picked departments from a JSONArray of objects, one row per entry, each read for its
 * "deptname" string and given a delete icon. Tapping the icon sends that name through
 * DeptDeleteListener to handler. Only the last row hides its bottom line.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已经选择的部门列表适配器
*/
public class DeptListAdapter extends BaseJsonAdapter {
	Handler handler;

	public DeptListAdapter(Context context, JSONArray arrayItem,
			Handler handler) {
		super(context, arrayItem);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeptViewHolder2 holder = null;
		JSONObject object = null;
		try {
			object = (JSONObject) data.get(position);
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.adt_chooseokdept, null);
				holder = new DeptViewHolder2(this);
				holder.deptNameView = (TextView) convertView
						.findViewById(R.id.txtv_deptname);
				holder.deleteView = (ImageView) convertView
						.findViewById(R.id.imgv_deletedept);
				holder.lineView = (TextView) convertView
						.findViewById(R.id.txtv_linedept);
				convertView.setTag(holder);
			} else {
				holder = (DeptViewHolder2) convertView.getTag();
			}
			// The line is reset to visible first because a recycled view may have been the last
			// row before.
			holder.lineView.setVisibility(View.VISIBLE);
			if (position == data.length()-1) {
				holder.lineView.setVisibility(View.GONE);
			}
			String deptName = object.getString("deptname");
			holder.deptNameView.setText(deptName);
			holder.deleteView.setOnClickListener(new DeptDeleteListener(this,
					deptName));
		} catch (JSONException e) {
			// A failed JSON read, such as a missing "deptname" key, is printed, and the row is
			// returned as far as it got bound.
			e.printStackTrace();
		}
		return convertView;
	}

}
