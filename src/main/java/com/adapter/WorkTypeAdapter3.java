/*
 * Lists work types as rows with a name and a tick icon shown only for selected rows. A click goes
 * to WorkTypeClickListener3, which leaves at most one row selected and sends the picked id and
 * name, or empty ones with "type" 1 and "untickedid" when cleared. syncSelected and
 * syncSelectedByCondition set the flags from outside.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkTypeAdapter3 extends BaseJsonAdapter{
	private int count;
	Handler handler;
	boolean[] selected;
	
	public WorkTypeAdapter3(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
		this.count = data.length();
		//默认都不选中
		this.selected = new boolean[count];
		resetSelection();
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View v, ViewGroup parent) {
		try {
			WorkTypeHolder3 holder = null;
			JSONObject obj = (JSONObject)data.get(position);
			if(v != null){
				holder = (WorkTypeHolder3) v.getTag();
			}else{
				v = LayoutInflater.from(context).inflate(R.layout.adt_nearchooseworktype, null);
				holder = new WorkTypeHolder3(this);
				//取出对应控件
				holder.layout = (RelativeLayout) v.findViewById(R.id.rll_worktype);
				holder.nameView = (TextView) v.findViewById(R.id.txtv_worktypename);	
				holder.iconView = (ImageView) v.findViewById(R.id.imgv_worktype);
				//存储到tag
				v.setTag(holder);
			}
			
			// All three keys are read before the icon and name are set, so a row missing
			// "parentname" is not bound at all.
			String parentName = obj.getString("parentname");
			String workTypeId = obj.getString("id");
			String workTypeName = obj.getString("name");

			if(selected[position]){
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
			holder.nameView.setText(workTypeName);		

			holder.layout.setOnClickListener(new WorkTypeClickListener3(this, parentName, workTypeId, workTypeName, position));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

	/**
	 * Selects the row whose work type id is the picked one.
	 */
	public void syncSelected(String typeId) {
		// Every row whose "id" equals typeId is ticked and all others cleared; e.g. ids
		// "7","9","7" with typeId "7" give [true,false,true].
		for (int i = 0; i < count; i++)
			selected[i] = typeId.equals(data.optJSONObject(i).optString("id"));
		notifyDataSetChanged();
	}

	/**
	 * Ticks each row whose work type id is a stored work type condition.
	 */
	public void syncSelectedByCondition() {
		// countScCondition runs once per row with the row's id and 3, so N rows mean N lookups; a
		// count above zero ticks the row.
		for (int i = 0; i < count; i++)
			selected[i] = AppDataDao.countScCondition(data.optJSONObject(i).optString("id"), 3) > 0;
		notifyDataSetChanged();
	}

	final void resetSelection(){//全部置空
		for(int i=0; i<count; i++){
			selected[i]=false;
		}
	}
}
