/*
 * Shows reimbursement entries from a JSON array, one row each with amount, ticket count, trip date
 * and detail text. Rows are recycled through `ReimburseViewHolder3`. Each row gets a
 * `ReimburseDeleteListener2` that posts its position to the handler given to the constructor.
 */
package com.adapter;

import android.content.Context;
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

public class ReimburseItemAdapter2 extends BaseJsonAdapter {
	
	/**
	 * Receives the row-position messages posted by `ReimburseDeleteListener2`.
	 */
	Handler handler;
	
	public ReimburseItemAdapter2(Context context, JSONArray objects,Handler handler) {
		super(context, objects);
		this.handler = handler;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			// Each element must be a JSON object with "money", "tickets", "date" and "outdetail"
			// string fields.
			final JSONObject jsonObject = (JSONObject)data.get(position);
			ReimburseViewHolder3 viewHolder;
			
			// Inflates once and keeps the looked-up views in a holder stored as the tag, so
			// recycled rows are rebound without searching the layout again.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
	            convertView = inflater.inflate(R.layout.adt_reimburseitems, null);
	            viewHolder = new ReimburseViewHolder3(ReimburseItemAdapter2.this);
	            
	            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rll_delete);
	            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.txtv_moneys);
	            viewHolder.ticketView = (TextView) convertView.findViewById(R.id.txtv_tickets);
	            viewHolder.dateView = (TextView) convertView.findViewById(R.id.txtv_date);
	            viewHolder.outDetailView = (TextView) convertView.findViewById(R.id.txtv_outdetail);
	            viewHolder.lineDivider = (TextView) convertView.findViewById(R.id.txtv_linediv);
	            viewHolder.bottomLine = (TextView) convertView.findViewById(R.id.txtv_linebottom);
	            
	            convertView.setTag(viewHolder);
	        }else {
	        	viewHolder = (ReimburseViewHolder3)convertView.getTag();
			}
			
			viewHolder.moneyView.setText("金额："+jsonObject.getString("money")+"元");
			viewHolder.ticketView.setText("（票据："+jsonObject.getString("tickets")+"张)");
			viewHolder.dateView.setText("出差时间："+jsonObject.getString("date"));
			viewHolder.outDetailView.setText(jsonObject.getString("outdetail"));
			
			// Both lines are reset on every bind because a recycled view may come from the last
			// row.
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.lineDivider.setVisibility(View.GONE);
			// Only the last row swaps the bottom line for the divider; e.g. with 3 entries, row 2
			// shows the divider and rows 0 and 1 show the bottom line.
			if (position == data.length()-1) {
				viewHolder.bottomLine.setVisibility(View.GONE);
				viewHolder.lineDivider.setVisibility(View.VISIBLE);
			}
			
			// A new listener is attached on each bind so a recycled row reports its current
			// position.
			viewHolder.itemLayout.setOnClickListener(new ReimburseDeleteListener2(ReimburseItemAdapter2.this, position));
			
		} catch (JSONException e) {
			// A missing field stops the binding at that field, and the view is returned only
			// partly filled in.
			e.printStackTrace();
		}
		return convertView;
	}

}
