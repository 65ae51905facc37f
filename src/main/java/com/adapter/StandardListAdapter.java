/*
 * Lists standards as adt_standard rows, each showing its "standard" value after a fixed label
 * prefix. Clicking a row's layout posts that row's path and standard to the shared Handler through
 * StandardClickListener5. Both isEnabled and areAllItemsEnabled return false, so the ListView
 * treats every row as disabled. Any reaction to a click therefore comes only from the layout's own
 * listener, which is installed again on every bind.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardListAdapter extends BaseJsonAdapter
{
	Handler handler;

	public StandardListAdapter(Context context, JSONArray data, Handler hand)
	{
		super(context, data);
		this.handler = hand;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		JSONObject jsonObject = null;
		StandardViewHolder4 holder =  null;
		try
		{
			jsonObject = (JSONObject) data.get(position);
			if (view == null)
			{
				view = LayoutInflater.from(context).inflate(R.layout.adt_standard, null);
				holder = new StandardViewHolder4(this);
				holder.itemLayout = (RelativeLayout)view.findViewById(R.id.rll_standard);
				holder.nameView = (TextView) view.findViewById(R.id.txtv_standardname);
				view.setTag(holder);
			}
			else
			{
				holder = (StandardViewHolder4) view.getTag();
			}
			// The colour is set again on every bind so that recycled rows all look the same.
			holder.nameView.setTextColor(Color.parseColor("#999999"));
			String standard = jsonObject.getString("standard");
			String standardIfon = "标准："+ standard ;
			holder.nameView.setText(standardIfon);
			// A missing "path" throws after the name has already been shown. The exception is
			// caught, and no new listener is set for this bind.
			String path = jsonObject.getString("path");
			
			StandardClickListener5 onclicklistener = new StandardClickListener5(this, path, standard);
			holder.itemLayout.setOnClickListener(onclicklistener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return view;
	}
	/**
	 * Returning false for every position keeps the ListView from selecting rows or reporting item
	 * clicks.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		return false;
	}
	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}
}
