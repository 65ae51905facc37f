/*
 * Lists the scale choices of one remark item in a horizontal strip, showing each entry's "scale"
 * name and "score". Tapping a choice goes to a `ScoreClickListener` holding that score text. The
 * list's own item selection is turned off, so taps reach only the per-row listener.
 */
package com.adapter;

import android.annotation.SuppressLint;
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

public class ScoreAdapter2 extends BaseJsonAdapter {
	
	/**
	 * Passed on to each row's `ScoreClickListener`; `RemarkDetailAdapter` supplies a
	 * `ScoreHandler` here.
	 */
	Handler handler;
	
	public ScoreAdapter2(Context context, JSONArray objects ,Handler handler) {
		super(context, objects);
		this.handler = handler;
	}
	
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject jsonObject = (JSONObject) data.get(position);
			CardHolder2 holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_score, null);
				holder = new CardHolder2(ScoreAdapter2.this);
				holder.titleView = (TextView) convertView.findViewById(R.id.txtv_lineleft);
				holder.valueView = (TextView) convertView.findViewById(R.id.txtv_scorename);
				holder.subView = (TextView) convertView.findViewById(R.id.txtv_scores);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.rll_score);
				
				convertView.setTag(holder);
			} else {
				holder = (CardHolder2)convertView.getTag();
			}
			
			// Made visible on every bind because a recycled view may come from a later row where
			// it was hidden.
			holder.titleView.setVisibility(View.VISIBLE);
			// Any valid position is below the length, so the left line shows only on the first
			// choice.
			if (position > 0 && position < data.length()) {
				holder.titleView.setVisibility(View.GONE);
			}
			
			String score = jsonObject.getString("score");
			
			holder.valueView.setText(jsonObject.getString("scale"));
			holder.subView.setText(score);
			
			// Each bind gets a new listener so a recycled view reports its current score.
			holder.layout.setOnClickListener(new ScoreClickListener(ScoreAdapter2.this, score));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Combined with `isEnabled`, this tells the list that no row is selectable through it.
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Rows still react to taps through the listener on their layout.
		return false;
	}
	
}
