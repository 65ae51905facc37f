/*
 * Lists users as rows with a name and a tick icon shown only for the selected row, and only clicks
 * change the selection, so at most one row is selected. Each bind gives LeaderClickListener2 the
 * state the row should switch to; the listener clears all flags, sets that one and calls
 * notifyDataSetChanged, which rebinds every row with fresh target states.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderAdapter extends BaseJsonAdapter {
	private int count;
	Handler handler;
	boolean[] selected;
	
	public LeaderAdapter(Context context, JSONArray data, Handler handler) {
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
			LeaderHolder holder = null;
			JSONObject obj = (JSONObject)data.get(position);
			if(v != null){
				holder = (LeaderHolder) v.getTag();
			}else{
				v = LayoutInflater.from(context).inflate(R.layout.adt_nearchooseleader, null);
				holder = new LeaderHolder(this);
				//取出对应控件
				holder.layout = (RelativeLayout) v.findViewById(R.id.rll_choose);
				holder.nameView = (TextView) v.findViewById(R.id.txtv_leadername);	
				holder.iconView = (ImageView) v.findViewById(R.id.imgv_choose);
				//存储到tag
				v.setTag(holder);
			}
			
			String userId = obj.getString("userId");
			String userName = obj.getString("userName");

			holder.nameView.setText(userName);
			// The icon is set both ways because a recycled view may carry another row's icon
			// state.
			if(selected[position]){
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
			//点击响应，type
			int type=selected[position]?1:0;
			holder.layout.setOnClickListener(new LeaderClickListener2(this, userId, userName, position, (type==0)));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return v;
	}

	final void resetSelection(){//全部置空
		for(int i=0; i<count; i++){
			selected[i]=false;
		}
	}
}
