/*
 * Lists update entries from a JSONArray, showing each object's content string in a single TextView
 * per row. Rows are inflated once and then reused through a NewUpdateHolder kept in the view's
 * tag.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUpdateAdapter extends BaseJsonAdapter{

	public NewUpdateAdapter(Context context, JSONArray data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			JSONObject data=(JSONObject) this.data.get(position);
	
			NewUpdateHolder holder;
			
			if(convertView==null){
				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_newupdate,null);
	
				holder=new NewUpdateHolder(this);
				holder.titleText=(TextView)convertView.findViewById(R.id.txtv_title);

				convertView.setTag(holder);
			}else{
				holder=(NewUpdateHolder) convertView.getTag();
			}
			
			// A missing content key throws a JSONException, which is printed and leaves a recycled
			// row showing its earlier text.
			holder.titleText.setText(data.getString("content"));
	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
