/*
 * Shows department members from a JSON array as rows with a name and a header photo, and loads the
 * photo through QCApplication.loadImage when the object has a "photo" field. Views are inflated
 * once and cached in a DeptMemberHolder kept in the view's tag. setJsonArray swaps the array that
 * later getView calls read.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.QCApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptMemberAdapter extends BaseJsonAdapter {

	public DeptMemberAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	/**
	 * Only replaces the inherited data reference; this method does not call notifyDataSetChanged.
	 */
	public void setJsonArray(JSONArray jsonArray){
		this.data = jsonArray;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		JSONObject jsonObject;
		try {
			
			jsonObject = data.getJSONObject(position);
			DeptMemberHolder holder;

			/** convertView用来复用 */
			if (convertView == null) {
				// 实例化convertView
				convertView = LayoutInflater.from(context).inflate(
						R.layout.dept_member_item, null);

				// 设置缓存
				holder = new DeptMemberHolder(this);

				holder.headerImage = (ImageView)convertView.findViewById(R.id.iv_header);
				// On first inflation the photo URL is already stored as the image view's tag, and
				// binding below sets it again, so rows reached through recycling get the same tag.
				if(jsonObject.has("photo"))
					holder.headerImage.setTag(jsonObject.getString("photo"));
				holder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
				holder.bottomText = (TextView)convertView.findViewById(R.id.txtv_bottom);

				convertView.setTag(holder);
			} else {
				// 读取缓存
				holder = (DeptMemberHolder) convertView.getTag();
			}
			
			// Objects without a "photo" field skip the load and leave the image view and its tag
			// as they were.
			holder.nameText.setText( jsonObject.getString("userName"));

			if(jsonObject.has("photo")){
				// The image loads only when the photo URL equals the tag stored on the header
				// view, and that tag is set each time the row is bound.
				holder.headerImage.setTag(jsonObject.getString("photo"));
				if(jsonObject.getString("photo").equals((String) holder.headerImage.getTag())){
					QCApplication.loadImage(holder.headerImage, jsonObject.getString("photo"));
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
