/*
 * Opens the form for a tapped process. It copies tag, name and formId from the matching
 * processList entry into the extras as tag, title and formId, then starts LeaveRequest for result
 * code 299.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ProcessItemClickListener implements AdapterView.OnItemClickListener {
	private final SendProcess activity;

	ProcessItemClickListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		try {
			// Row positions are one ahead of processList indices. On a JSON error the form does
			// not open.
			JSONObject process_obj = activity.processList.getJSONObject(position - 1);
			Log.d("ListView点击数据：", process_obj.toString());
			bundle.putString("tag", process_obj.getString("tag"));
			bundle.putString("title", process_obj.getString("name"));
			bundle.putString("formId", process_obj.getString("formId"));
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		// Reached only when all three fields were read.
		Intent tk_intent = new Intent(activity, LeaveRequest.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		tk_intent.putExtras(bundle);
		activity.startActivityForResult(tk_intent, 299);
	}
}
