/*
 * Handles a pick in the classification popup. It closes the popup, shows the picked name in the
 * title and stores the picked classifyId in classifyName.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	private final SendProcess activity;

	ClassifyItemClickListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		JSONObject dept_item;
		try {
			// position indexes menuItems directly, with no header offset.
			dept_item = activity.menuItems.getJSONObject(position);
			activity.popupWindow.dismiss();
			activity.titleView.setText(dept_item.getString("classifyName"));
			activity.classifyName = dept_item
					.getString("classifyId");
			// Paging restarts only when the new id differs from classifyId.
			if (!activity.classifyName.equals(activity.classifyId)) {
				// Clearing processList and the adapter makes the response listener's merge start
				// from an empty list instead of appending to the old rows.
				activity.processList = null;
				activity.xListView.setAdapter(null);
				activity.xListView.setPullLoadEnable(true);
				activity.pageNo = 1;
				activity.loadProcesses(activity.classifyName);
			}
		} catch (JSONException e) {
			// A malformed entry is only logged, and the popup may stay open if the read failed
			// first.
			e.printStackTrace();
		}
	}
}
