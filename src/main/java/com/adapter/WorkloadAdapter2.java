/*
 * Shows an editable list of workload rows with a title, an amount and a unit, and reports every
 * edit and delete to the handler by row position. Each row is inflated fresh and gets its own
 * watchers, delete listener and touch listeners. Delete messages carry clickType 0 and text
 * changes clickType 1, so the handler tells them apart by that key. When unitList is not empty,
 * the unit field opens a picker.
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

public class WorkloadAdapter2 extends BaseJsonAdapter {
	/**
	 * Receives clickType 0 messages from WorkloadDeleteListener and clickType 1 messages from
	 * WorkloadTextWatcher.
	 */
	Handler handler;
    /**
     * Objects whose "workloadUnits" values fill the picker, and when it is empty the unit is typed
     * by hand.
     */
    JSONArray unitList;
	public WorkloadAdapter2(Context context, JSONArray data,JSONArray unitList,Handler handler) {
		super(context, data);
        this.unitList=  unitList;
		this.handler=handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject object = (JSONObject) data.get(position);
			// convertView is ignored and a new row is inflated each time, since
			// addTextChangedListener adds listeners rather than replacing them and a reused
			// EditText would pile up watchers bound to older positions.
			convertView = LayoutInflater.from(context).inflate(R.layout.adt_workload, null);			
			WorkloadViewHolder2 holder = new WorkloadViewHolder2(this); 
			
			holder.titleView = (EditText) convertView.findViewById(R.id.edtv_title);
			holder.deleteView = (RelativeLayout) convertView.findViewById(R.id.rll_delete);
			holder.workloadView = (EditText) convertView.findViewById(R.id.edtv_workload);
            holder.unitView = (EditText) convertView.findViewById(R.id.edtv_unit);
            holder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.rll_unit);
            holder.nextIcon= (ImageView) convertView.findViewById(R.id.imgv_next);

			holder.titleView.setText(object.getString("title"));
			holder.workloadView.setText(object.getString("workload"));
            holder.unitView.setText(object.getString("unit"));
            // The unit field is reset to typed entry with no arrow before the check below switches
            // it to a picker.
            holder.unitView.setFocusable(true);
            holder.nextIcon.setVisibility(View.GONE);
            // With predefined units the unit field becomes a picker instead of free text
            if(unitList.length()>0){
                holder.nextIcon.setVisibility(View.VISIBLE);
                holder.unitView.setFocusable(false);
                holder.unitView.setOnClickListener(new UnitPickerClickListener(this,holder.unitView));
            }
			// The position is fixed when the row is bound, so once an item is removed the list has
			// to be rebound for later rows to report their new positions.
			holder.deleteView.setOnClickListener(new WorkloadDeleteListener(this, position));
			
			// fcType tells the handler which field changed: 0 for the title, 1 for the amount and
			// 2 for the unit.
			holder.titleView.addTextChangedListener(new WorkloadTextWatcher(this, holder.titleView, position,0));
			holder.workloadView.addTextChangedListener(new WorkloadTextWatcher(this, holder.workloadView, position,1));
            holder.unitView.addTextChangedListener(new WorkloadTextWatcher(this, holder.unitView , position,2));
            holder.titleView.setOnTouchListener(new WorkloadTouchListener(this, holder.titleView));
            holder.workloadView.setOnTouchListener(new WorkloadTouchListener(this,holder.titleView ));
            // The unit field only gets this touch listener when it is typed by hand, because as a
            // picker it is not focusable.
            if(unitList.length()<=0){
                holder.unitView.setOnTouchListener(new WorkloadTouchListener(this, holder.titleView));
            }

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
