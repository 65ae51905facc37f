/*
 * List adapter that renders each JSON entry for a Suggest screen as one row. It inflates
 * adtsuggest_henji only when no view is recycled and caches the widgets in a TaskItemHolder kept
 * as the view's tag. It then fills the text fields from the entry's keys and binds a nested
 * AttachmentAdapter for its files, which receives the Suggest screen's uiHandler.
 */
package com.cydenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AttachmentAdapter;
import com.adapter.BaseJsonAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HenjiAdapter extends BaseJsonAdapter {
	final Suggest suggest;
	
	public HenjiAdapter(Suggest suggest, Context context, JSONArray jsonArray) {
		super(context, jsonArray);
		this.suggest = suggest;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			JSONObject json = (JSONObject) data.get(position);
			TaskItemHolder holder = null;
			// A recycled convertView already carries its holder, so findViewById runs only on
			// first inflation.
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.adtsuggest_henji, null);
				
				holder = new TaskItemHolder(this);
				
				holder.iconView = (ImageView) view.findViewById(R.id.img_henji);
				holder.titleView = (TextView) view.findViewById(R.id.txtv_henji);
				
				holder.timeView = (TextView) view.findViewById(R.id.txtv_person);
				holder.statusView = (TextView) view.findViewById(R.id.txtv_recvtime);
				
				holder.typeView = (TextView) view.findViewById(R.id.txtv_askresult);
				holder.countView =  (TextView) view.findViewById(R.id.txtv_comefrom);
				holder.listView = (ListView) view.findViewById(R.id.listv_fujian);
				
				view.setTag(holder);
			} else {
				holder = (TaskItemHolder) view.getTag();
			}
			
			// Both views are hidden first and then shown only for position 0, because a recycled
			// view from the first row would otherwise keep them visible in later rows.
			holder.iconView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);
			
			if (position == 0) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.titleView.setVisibility(View.VISIBLE);
			}
			
			// Values are split by literal commas across views: statusView ends with one and
			// countView starts with one, so recvtime A and comefrom B show as "A," and ",B".
			holder.timeView.setText(json.getString("person"));
			holder.statusView.setText(json.getString("recvtime") + ",");
			
			holder.typeView.setText(json.getString("askresult"));
			holder.countView.setText("," + json.getString("comefrom"));
			
			// getJSONArray throws if files is absent, which jumps to the catch after the text
			// fields are already set.
			JSONArray attachJson = json.getJSONArray("files");
			if (attachJson.length() > 0) {
				holder.listView.setVisibility(View.VISIBLE);
				AttachmentAdapter adapter = new AttachmentAdapter(context, attachJson, suggest.uiHandler);
				holder.listView.setAdapter(adapter);
			} else {
				holder.listView.setVisibility(View.GONE);
				holder.listView.setAdapter(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}
	
}
