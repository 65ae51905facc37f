/*
 * Binds each JSON object of the inherited array to an adt_deptdetail row showing the department
 * name and its user count, with the views cached in a DeptDetailHolder stored in the row's tag. A
 * missing field raises JSONException, which is printed, and the partly bound view is still
 * returned.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptDetailAdapter extends BaseJsonAdapter {

	public DeptDetailAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		JSONObject jsonObject;
		
		try
		{
			jsonObject = (JSONObject)data.get(position);
			DeptDetailHolder holder;

			/** convertView用来复用 */
			if (convertView == null) {
				// 实例化convertView
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_deptdetail, null);

				// 设置缓存
				holder = new DeptDetailHolder(this);

				holder.deptNameText = (TextView)convertView.findViewById(R.id.txtv_deptName);
				holder.userCountText = (TextView)convertView.findViewById(R.id.txtv_nums);
				holder.bottomText = (TextView)convertView.findViewById(R.id.txtv_bottom);
				convertView.setTag(holder);
			} else {
				// 读取缓存
				holder = (DeptDetailHolder) convertView.getTag();
			}
			
			holder.deptNameText.setText( jsonObject.getString("deptName"));
			// A non-empty users string is shown as it is and an empty one clears the text, so a
			// recycled row does not keep the previous department's count.
			String userCount = jsonObject.getString("users");
			if(userCount != null && !userCount.equals(""))
			{
				holder.userCountText.setText(userCount);
			}
			else
			{
				holder.userCountText.setText("");
			}
			
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
