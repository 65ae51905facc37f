/*
 * Shows existing workload entries with their name, actual amount and unit, and only the amount
 * field is wired for edits. Each row is inflated fresh, so each amount field has exactly one
 * WorkloadModifyTextWatcher, which posts the row position and new text to the handler. Its
 * messages carry no clickType, unlike those of WorkloadAdapter2.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkloadModifyAdapter extends BaseJsonAdapter {
	/**
	 * Receives the position and contents messages sent by WorkloadModifyTextWatcher.
	 */
	Handler handler;
	public WorkloadModifyAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler=handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject object = (JSONObject) data.get(position);
			// convertView is ignored and a new row is inflated each time, so no amount field
			// collects watchers bound to older positions.
			convertView = LayoutInflater.from(context).inflate(R.layout.adt_workloadmodify, null);
			WorkloadModifyViewHolder holder = new WorkloadModifyViewHolder(this);
			
			holder.titleView = (EditText) convertView.findViewById(R.id.edtv_title);
			holder.deleteView = (RelativeLayout) convertView.findViewById(R.id.rll_delete);
			holder.workloadView = (EditText) convertView.findViewById(R.id.edtv_workload);
            holder.unitView = (EditText) convertView.findViewById(R.id.edtv_unit);
            holder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.rll_unit);
            holder.nextIcon= (ImageView) convertView.findViewById(R.id.imgv_next);

			// The keys differ from WorkloadAdapter2: the name comes from "workloadName", the
			// amount from "sjWorkload" and the unit from "workloadUnits".
			holder.titleView.setText(object.getString("workloadName"));
			holder.workloadView.setText(object.getString("sjWorkload"));
            holder.unitView.setText(object.getString("workloadUnits"));
            // No picker is set up here, so the arrow is always hidden.
            holder.nextIcon.setVisibility(View.GONE);
			holder.workloadView.addTextChangedListener(new WorkloadModifyTextWatcher(this, holder.workloadView, position));
            holder.workloadView.setOnTouchListener(new WorkloadModifyTouchListener(this,holder.titleView ));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	/**
	 * Only calls the superclass method.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
}
