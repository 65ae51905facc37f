/*
 * Adapter for reimbursement entries. Each row shows the money amount, ticket count and use type
 * from its JSONObject inside fixed labels. A click on the row's container posts the row position
 * through ReimburseDeleteListener. On the last row the divider line replaces the bottom line. Row
 * views are inflated once and reused through the holder kept in their tag.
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

public class ReimburseItemAdapter extends BaseJsonAdapter {
	Handler handler;
	
	public ReimburseItemAdapter(Context ctx, JSONArray contents,Handler hand) {
		super(ctx, contents);
		handler = hand;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject p = (JSONObject) data.get(position);
			ReimburseViewHolder2 viewHolder = null;
			if (convertView != null) {
				viewHolder = (ReimburseViewHolder2) convertView.getTag();
			} else {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_otherreimburseitems, null);
				viewHolder = new ReimburseViewHolder2(this);
				viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.rll_delete);
				viewHolder.moneyText = (TextView) convertView.findViewById(R.id.txtv_moneys);
				viewHolder.ticketText = (TextView) convertView.findViewById(R.id.txtv_tickets);
				viewHolder.dateText = (TextView) convertView.findViewById(R.id.txtv_date);
				viewHolder.dividerLine = (TextView) convertView.findViewById(R.id.txtv_linediv);
				viewHolder.bottomLine = (TextView) convertView.findViewById(R.id.txtv_linebottom);
				convertView.setTag(viewHolder);
			}
			

			viewHolder.moneyText.setText("金额：" + p.getString("money") + "元");
			viewHolder.ticketText.setText("（票据：" + p.getString("tickets") + "张)");
			viewHolder.dateText.setText("用途："+p.getString("usetype"));
			
			// Both lines are reset before the last-row check because a recycled view may have been
			// the last row before.
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.dividerLine.setVisibility(View.GONE);
			// With five entries, only position 4 shows the divider and hides the bottom line.
			if(position == data.length() -1)
			{
				viewHolder.bottomLine.setVisibility(View.GONE);
				viewHolder.dividerLine.setVisibility(View.VISIBLE);
			}

			// The listener keeps the position from bind time, so the list must be redrawn after
			// the data changes for the posted positions to stay correct.
			viewHolder.container.setOnClickListener(new ReimburseDeleteListener(this, position));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
