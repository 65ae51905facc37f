/*
 * Binds each JSON object of the adapter's array to an adt_apply row, showing its title and
 * contents beside the icon at the same position in the icons array; row views are reused through
 * an ImageTextHolder kept in the view tag.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAdapter extends BaseJsonAdapter{
	/**
	 * Resource ids looked up by row position, so the array needs at least as many entries as the
	 * JSON array has rows.
	 */
	private int[] icons;
	 public ApplyAdapter(Context context,JSONArray array,int[] icons){
		 super(context,array);
		 this.icons = icons;
	 }
	 
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		try {
			JSONObject item = (JSONObject) data.get(index);
			ImageTextHolder holder = null;
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_apply, null);
				holder = new ImageTextHolder(this);
				holder.iconView = (ImageView)convertView.findViewById(R.id.imgv_left);
				holder.titleView = (TextView)convertView.findViewById(R.id.txtv_title);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.txtv_contents);
				convertView.setTag(holder);
			}else{
				holder = (ImageTextHolder)convertView.getTag();
			}
			// getInt throws JSONException when ftype is absent or not numeric, which jumps to the
			// catch before any view is filled.
			item.getInt("ftype");
			holder.iconView.setImageResource(icons[index]);	
			holder.titleView.setText(item.getString("title").toString());
			holder.subtitleView.setText(item.getString("contents").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}


}
