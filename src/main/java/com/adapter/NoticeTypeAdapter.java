/*
 * Single-choice list of notice types. Each row shows the type name from its JSONObject and a check
 * icon that is visible only while checked[position] is true. The checked array is sized once at
 * construction from the array length. NoticeTypeClickListener toggles it and reports the choice
 * through the handler.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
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

public class NoticeTypeAdapter extends BaseJsonAdapter {
	/**
	 * Holds one flag per row, indexed by position. The array is never resized, so the data must
	 * keep the length it had at construction.
	 */
	boolean[] checked;
	private int count ;
	Handler handler;
	public NoticeTypeAdapter(Context ctx, JSONArray contents ,Handler con) {
		super(ctx, contents);
		handler = con;
		count = contents.length() ;
		checked = new boolean[count] ;
		clearSelection() ;
	}

	final void clearSelection()
	{
		for(int i=0;i<count;i++)
		{
			checked[i] = false ;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject p = (JSONObject) data.get(position);
			NoticeTypeViewHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (NoticeTypeViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_noticetype, null);
				viewHolder = new NoticeTypeViewHolder(this);
				viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.rll_choose);
				viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.imgv_choose);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.txtv_title);
				convertView.setTag(viewHolder) ;
			}
			
			String typeIdColumn = "documentBulletinTypeId";
			String typeNameColumn = "name";
			String typeId =  p.getString(typeIdColumn);
			String typeName = p.getString(typeNameColumn);
			viewHolder.titleText.setText(typeName);
			
			// Visibility is set in both branches because a recycled row may still carry the
			// previous row's icon state.
			if(checked[position])
				viewHolder.checkIcon.setVisibility(View.VISIBLE);
			else
				viewHolder.checkIcon.setVisibility(View.GONE);
			
			// A new listener is created on each bind and captures this row's position, id and
			// name, so a recycled view reports the row it currently shows.
			viewHolder.container.setOnClickListener(new NoticeTypeClickListener(this,position,typeId,typeName));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
