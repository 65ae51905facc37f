/*
 * Binds each JSON object of the inherited data array to a budget row with a title, total and used
 * amounts, and an expand icon. getView reuses a recycled row through the BudgetHolder kept in its
 * tag, and only inflates and looks up views when none is passed in. The expand icon gets a
 * BudgetClickListener carrying the row's JSON, which posts that node to the handler given at
 * construction. A JSONException stops binding at the failing key; it is printed, and the view is
 * returned with whatever fields were already set.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BudgetAdapter extends BaseJsonAdapter {

	/**
	 * Receives the expand messages built by BudgetClickListener, which reads this field through
	 * the adapter reference.
	 */
	Handler handler;

	public BudgetAdapter(Context context, JSONArray jsonArray, Handler handler) {
		super(context, jsonArray);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		try {
			JSONObject json = (JSONObject) data.get(position);

			BudgetHolder holder;
			if (contentView == null) {
				// Inflated without a parent, so the list attaches the row itself; the holder
				// caches the view lookups for later reuse.
				contentView = LayoutInflater.from(context).inflate(R.layout.adt_imptmoney, null);
				holder = new BudgetHolder(this);
				holder.titleLayout = (RelativeLayout) contentView.findViewById(R.id.rll_title);
				holder.moneyLayout = (LinearLayout) contentView.findViewById(R.id.ll_money);
				holder.moreIcon = (ImageView) contentView.findViewById(R.id.imgv_more);
				holder.titleText = (TextView) contentView.findViewById(R.id.txtv_title);

				holder.allMoneyText = (TextView) contentView.findViewById(R.id.txtv_allmoney);
				holder.usedMoneyText = (TextView) contentView.findViewById(R.id.txtv_usedmoney);
				contentView.setTag(holder);
			} else {
				holder = (BudgetHolder) contentView.getTag();
			}
			// Hidden first because a recycled row may still show the icon from an earlier row; it
			// becomes visible only when "childrens" has at least one entry.
			holder.moreIcon.setVisibility(View.GONE);
			if (json.getJSONArray("childrens").length() > 0) {
				holder.moreIcon.setVisibility(View.VISIBLE);
			}

			// Even positions (0, 2, …) get one color pair and odd positions the other, so
			// neighboring rows alternate.
			if (position % 2 == 0) {
				holder.titleLayout.setBackgroundColor(Color.parseColor("#52db00"));
				holder.moneyLayout.setBackgroundColor(Color.parseColor("#23d400"));
			} else {
				holder.titleLayout.setBackgroundColor(Color.parseColor("#1fbbcc"));
				holder.moneyLayout.setBackgroundColor(Color.parseColor("#12afc0"));
			}
			holder.titleText.setText(json.getString("nodeName"));
			// The amount strings are shown as given, placed between a currency prefix and a unit
			// suffix.
			holder.allMoneyText.setText("￥：" + json.getString("budgetNumber") + "元");
			holder.usedMoneyText.setText("￥：" + json.getString("usedNumber") + "元");

			// A fresh listener is set on every bind, so a recycled icon sends the current row's
			// node and not the one it was first built for.
			holder.moreIcon.setOnClickListener(new BudgetClickListener(this, json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs on every getView call and logs the size of the whole data array, not the position.
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());
		return contentView;
	}

}
