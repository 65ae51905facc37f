/*
 * Shows reports from a JSON array, each with its title, a completion label and a summary. Rows are
 * recycled through `ReportStateViewHolder`. Each delete icon gets a `ReportDeleteListener`
 * carrying the row position and title.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportStateAdapter extends BaseJsonAdapter {

	public ReportStateAdapter(Context context, JSONArray objects) {
		super(context, objects);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			final JSONObject jsonObject = (JSONObject) data.get(position);
			ReportStateViewHolder viewHolder;
			
			// Inflates once and keeps the looked-up views as the tag, so recycled rows skip the
			// lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_reportstate, null);
                viewHolder = new ReportStateViewHolder(ReportStateAdapter.this);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.txtv_title);
                viewHolder.stateView = (TextView) convertView.findViewById(R.id.txtv_state);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.txtv_contents);
                viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.imgv_delete);
                
                convertView.setTag(viewHolder);
            }else {
            	viewHolder = (ReportStateViewHolder) convertView.getTag();
			}
			
			String state = jsonObject.getString("status");
			// Only the exact string "1" counts as complete in green; any other status shows as not
			// complete in blue.
			if (state.equals("1")) {
				viewHolder.stateView.setText("(完成)");
				viewHolder.stateView.setTextColor(Color.GREEN);
			}else {
				viewHolder.stateView.setText("(未完成)");
				viewHolder.stateView.setTextColor(Color.BLUE);
			}
			String title = jsonObject.getString("title");
			viewHolder.titleView.setText(title);
			viewHolder.contentView.setText(jsonObject.getString("resume"));
			
			//给删除图标添加点击事件
			viewHolder.deleteIcon.setOnClickListener(new ReportDeleteListener(ReportStateAdapter.this, position, title));
			
		} catch (JSONException e) {
			// A missing "status", "title" or "resume" field leaves the row partly bound, and the
			// view is still returned.
			e.printStackTrace();
		}
		return convertView;
	}

}
