/*
 * Renders task rows from JSON with one icon shared by all rows, chosen by the status passed to the
 * constructor rather than read per item. Each row shows the plan name, a subtitle joined from user
 * name, produce date and source, and the plan detail. Views are cached in a TaskHolder on the row
 * tag, and every bind logs the row count.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskAdapter extends BaseJsonAdapter {
	private int status = 0;

	public TaskAdapter(Context context, JSONArray data, int status) {
		super(context, data);
		this.status = status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskHolder holder = null;

		try {
			JSONObject item = (JSONObject) data.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_impttask, null);
				holder = new TaskHolder(this);

				holder.icon = (ImageView) convertView
						.findViewById(R.id.imgv_left);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.txtv_title);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.txtv_secondtitle);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.txtv_contents);

				convertView.setTag(holder);
			} else {
				holder = (TaskHolder) convertView.getTag();
			}

			// Status values 0 to 3 each map to a drawable. Any other value leaves the icon as the
			// inflated layout, or the row's previous use, left it.
			if (status == 0) {
				holder.icon.setImageResource(R.drawable.zhixingzhong);
			} else if (status == 1) {
				holder.icon.setImageResource(R.drawable.wancheng);
			} else if (status == 2) {
				holder.icon.setImageResource(R.drawable.yiquxiao);
			} else if (status == 3) {
				holder.icon.setImageResource(R.drawable.yizanting);
			}
			holder.titleView.setText(item.getString("planName"));
			// The values are joined with commas: "A", "B" and "C" give "A,B,C". A missing key
			// throws JSONException and stops the bind.
			holder.subtitleView.setText(item.getString("userName") + ","
					+ item.getString("produceDate") + ","
					+ item.getString("comeFrom"));
			holder.contentView.setText(item.getString("planDetail"));

		} catch (JSONException e) {
			Log.d("管控任务适配报错", e.getMessage());
			e.printStackTrace();
		}
		// Runs on every bind, including after a JSONException.
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());

		return convertView;
	}
}
