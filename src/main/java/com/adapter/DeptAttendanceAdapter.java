/*
 * Renders each JSON object of the inherited array as a department attendance row: the department
 * name plus up to four status panels chosen from the integer fields status1 through status4. Views
 * are inflated once per reusable row and cached in a DeptAttendanceHolder kept in the view's tag.
 * A JSONException from a missing or mistyped field is printed, and the view is returned bound as
 * far as it got.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptAttendanceAdapter extends BaseJsonAdapter {

	public DeptAttendanceAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		JSONObject jsonObject;
		try {
			// data and context come from BaseJsonAdapter; the element at position is cast to
			// JSONObject, so the array must hold objects.
			jsonObject = (JSONObject)data.get(position);
			DeptAttendanceHolder holder;

			/** convertView用来复用 */
			if (convertView == null) {
				// 实例化convertView
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_deptatt, null);

				// 设置缓存
				holder = new DeptAttendanceHolder(this);

				holder.deptNameText = (TextView)convertView.findViewById(R.id.txtv_llpersonname);
				
				holder.normalLayout = (RelativeLayout)convertView.findViewById(R.id.rll_normal);
				holder.unnormalLayout = (RelativeLayout)convertView.findViewById(R.id.rll_unnormal);
				holder.outPositionLayout = (RelativeLayout)convertView.findViewById(R.id.rll_outposition);
				holder.lossLayout = (RelativeLayout)convertView.findViewById(R.id.rll_loss);
				
				holder.normalIcon = (ImageView)convertView.findViewById(R.id.imgv_normal);
				holder.unnormalIcon = (ImageView)convertView.findViewById(R.id.imgv_unnormal);
				holder.outPositionIcon = (ImageView)convertView.findViewById(R.id.imgv_outposition);
				holder.lossIcon = (ImageView)convertView.findViewById(R.id.imgv_loss);
				convertView.setTag(holder);
			} else {
				// 读取缓存
				holder = (DeptAttendanceHolder) convertView.getTag();
			}
			
			holder.deptNameText.setText( jsonObject.getString("deptName"));
			
			int status1 = jsonObject.getInt("status1");
			int status2 = jsonObject.getInt("status2");
			int status3 = jsonObject.getInt("status3");
			int status4 = jsonObject.getInt("status4");
			
			// All four panels are hidden first because a recycled row still shows the panels of
			// the entry it displayed before.
			holder.normalLayout.setVisibility(View.GONE);
			holder.unnormalLayout.setVisibility(View.GONE);
			holder.outPositionLayout.setVisibility(View.GONE);
			holder.lossLayout.setVisibility(View.GONE);
			
			boolean others = true;
			
			// The normal panel shows when status1 is 0, and also further down whenever status2 to
			// status4 are all 0 or less. For status1=1, status2=0, status3=2, status4=0, only the
			// out-of-position panel shows; with status2 to status4 all zero, the normal panel
			// shows whatever status1 is.
			if(status1 == 0)
			{
				others = false;
				holder.normalLayout.setVisibility(View.VISIBLE);				
			}
			// status2, status3 and status4 each turn on their own panel independently, so several
			// panels can be visible at once.
			if(status2 > 0)
			{
				others = false;
				holder.unnormalLayout.setVisibility(View.VISIBLE);
			}
			
			if(status3>0)
			{
				others = false;
				holder.outPositionLayout.setVisibility(View.VISIBLE);
			}
			
			if(status4>0)
			{
				others = false;
				holder.lossLayout.setVisibility(View.VISIBLE);
			}
			
			/** 没有其他状态时显示正常 */
			if(others)
			{
				holder.normalLayout.setVisibility(View.VISIBLE);
			}
			
		}catch (JSONException e) {
			// Fields after the failing one stay unbound, so a recycled row can still show some
			// values from its previous entry.
			e.printStackTrace();
		}
		return convertView;
	}
}
