/*
 * Opens the remarks screen for a tapped row, but only on page 0, the user's own scores; on other
 * pages the row is looked up and nothing opens.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class PerformanceActivityItemClickListener implements
		AdapterView.OnItemClickListener {
	final PerformanceActivity activity;

	PerformanceActivityItemClickListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		JSONObject item = null;
		if (activity.pageIndex == 0) {
			// The list position runs one ahead of the adapter index, so position 1 maps to item 0.
			item = (JSONObject) activity.performanceAdapter.getItem(position - 1);
		} else {
			item = (JSONObject) activity.orderAdapter.getItem(position - 1);
		}

		String date = "";
		// A row without a date key leaves date as an empty string, and the screen still opens with
		// it.
		try {
			date = item.getString("date");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (activity.pageIndex == 0) { // 查看自己的绩效
			Intent intent = new Intent(activity, Remarkon_Perfmc.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("date", date);
			bundle.putString("userId", activity.userId);
			bundle.putString("userName", "我");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

	}
}
