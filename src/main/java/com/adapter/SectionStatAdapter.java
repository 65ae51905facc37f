/*
 * Binds section statistics, one per JSON object: the node name, five count fields shown as given,
 * and an expand icon. Rows alternate color pairs by position, and recycled rows reuse their
 * SectionStatHolder. When the node has children, the expand icon is shown, and tapping it sends
 * the node through a SectionStatClickListener to the handler supplied at construction. A
 * JSONException is printed and stops binding at the failing key.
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

public class SectionStatAdapter extends BaseJsonAdapter {

	/**
	 * Target of the messages posted by SectionStatClickListener, which reads it through its
	 * adapter reference.
	 */
	Handler handler;

	public SectionStatAdapter(Context context, JSONArray jsonArray, Handler handler) {
		super(context, jsonArray);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		try {
			JSONObject json = (JSONObject) data.get(position);

			SectionStatHolder holder;
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.adt_imptrage, null);
				holder = new SectionStatHolder(this);
				holder.titleLayout = (RelativeLayout) contentView.findViewById(R.id.rll_title);
				holder.moneyLayout = (LinearLayout) contentView.findViewById(R.id.ll_money);
				holder.moreIcon = (ImageView) contentView.findViewById(R.id.imgv_more);
				holder.titleText = (TextView) contentView.findViewById(R.id.txtv_title);

				holder.rageNumText = (TextView) contentView.findViewById(R.id.txtv_ragenum);
				holder.taskNumText = (TextView) contentView.findViewById(R.id.txtv_tasknum);
				holder.reportNumText = (TextView) contentView.findViewById(R.id.txtv_reportnum);
				holder.shenpiNumText = (TextView) contentView.findViewById(R.id.txtv_shenpinum);
				holder.documentNumText = (TextView) contentView.findViewById(R.id.txtv_documentnum);
				contentView.setTag(holder);
			} else {
				holder = (SectionStatHolder) contentView.getTag();
			}
			// Reset to hidden because a recycled row may still show the icon; it is shown only
			// when "childrens" is not empty.
			holder.moreIcon.setVisibility(View.GONE);
			if (json.getJSONArray("childrens").length() > 0) {
				holder.moreIcon.setVisibility(View.VISIBLE);
			}

			// position % 2 == 0 selects the first color pair for rows 0, 2, 4 and so on, and the
			// second pair for odd rows; each choice is logged.
			if (position % 2 == 0) {
				Log.d("整除", position + "");
				holder.titleLayout.setBackgroundColor(Color.parseColor("#52db00"));
				holder.moneyLayout.setBackgroundColor(Color.parseColor("#23d400"));
			} else {
				Log.d("不整除", position + "");
				holder.titleLayout.setBackgroundColor(Color.parseColor("#1fbbcc"));
				holder.moneyLayout.setBackgroundColor(Color.parseColor("#12afc0"));
			}

			// The counts are copied as strings with getString, so no number formatting is applied.
			holder.rageNumText.setText(json.getString("sectionNumber"));
			holder.taskNumText.setText(json.getString("planNumber"));
			holder.reportNumText.setText(json.getString("reportNumber"));
			holder.shenpiNumText.setText(json.getString("spNumber"));
			holder.documentNumText.setText(json.getString("docNumber"));
			holder.titleText.setText(json.getString("nodeName"));
			// A new listener on every bind keeps a recycled icon tied to the node of the row it
			// currently shows.
			holder.moreIcon.setOnClickListener(new SectionStatClickListener(this, json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the total number of rows on every getView call.
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());
		return contentView;
	}

}
