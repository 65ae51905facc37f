/*
 * Binds one attendance row per JSON object. Each call reuses or inflates a row, keeps its child
 * views in an AttendanceHolder2 stored as the view tag, and turns four integer status fields into
 * the set of visible status panels. The normal, unnormal and loss panels are hidden first and then
 * shown per status, so a recycled row never keeps the previous person's panels. A JSONException
 * stops binding, and the row is returned as it stands.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceAdapter3 extends BaseJsonAdapter{
	
	public AttendanceAdapter3(Context context,JSONArray data){
		super(context,data);
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttendanceHolder2 holder = null;
		
		try {
			JSONObject item = (JSONObject)this.data.get(position);
			// A new row is inflated only when no recycled view is offered. The holder is then
			// attached with setTag so later calls can skip the findViewById lookups.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_llatt, null);
				holder = new AttendanceHolder2(this);
				
				holder.nameView = (TextView)convertView.findViewById(R.id.txtv_llpersonname);
				holder.normalView = (RelativeLayout)convertView.findViewById(R.id.rll_normal);
				holder.unnormalView = (RelativeLayout)convertView.findViewById(R.id.rll_unnormal);
				holder.outPositionView = (RelativeLayout)convertView.findViewById(R.id.rll_outposition);
				holder.lossView = (RelativeLayout)convertView.findViewById(R.id.rll_loss);
				
				convertView.setTag(holder);
			}
			else {
				holder = (AttendanceHolder2)convertView.getTag();
			}
			
			holder.nameView.setText(item.getString("userName"));
			
			int status1 = item.getInt("status1");
			int status2 = item.getInt("status2");
			int status3 = item.getInt("status3");
			int status4 = item.getInt("status4");
			
			//默认不显示正常打班，需要根据实际情况决定新否显示正常打班
			holder.normalView.setVisibility(View.GONE);
			//默认不显示非正常班，需要根据实际情况决定新否显示非正常班
			holder.unnormalView.setVisibility(View.GONE);			
			holder.lossView.setVisibility(View.GONE);
			
			// isNormal stays true only when status1 is non-zero and status2, status3 and status4
			// are all zero or below. Example: status1=1, status2=0, status3=2, status4=0 shows
			// only the unnormal panel. With status1=0 and the rest zero, the normal panel is shown
			// through the first branch.
			boolean isNormal = true; 
			if (status1 == 0) {
				isNormal = false;
				holder.normalView.setVisibility(View.VISIBLE);
			}
			
			if (status2 > 0) {
				isNormal = false;
				holder.unnormalView.setVisibility(View.VISIBLE);
			}
			if (status3 > 0) {
				isNormal = false;
				holder.unnormalView.setVisibility(View.VISIBLE);
			}
			
			if (status4 > 0) {
				isNormal = false;
				holder.lossView.setVisibility(View.VISIBLE);
			}
			
			if (isNormal) {
				holder.normalView.setVisibility(View.VISIBLE);
			}
			
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
}
