/*
 * Handles the staff list response for PfcDetailMain. On success the data array replaces dataArray
 * whole and feeds a PersonAdapter, an empty array shows the no-data message, and a failure flag or
 * bad JSON shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.PersonAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class PfcDetailMainDataListener implements Response.Listener<JSONObject> {
	private final PfcDetailMain main;

	PfcDetailMainDataListener(PfcDetailMain main) {
		this.main = main;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		main.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				// The item click listener reads rows from this same array by position, so it has
				// to stay in step with the adapter.
				main.dataArray = response
						.getJSONArray("data");
				if (main.dataArray.length() <= 0) {
					// emptyState 1 makes the refresh listener ignore taps.
					main.emptyState = 1;
					main.showNoData(main.getResources()
							.getString(R.string.loading_nodata));
				} else {
					PersonAdapter adapter = new PersonAdapter(main,
							main.dataArray);
					main.listView.setAdapter(adapter);
				}
			} else {
				main.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {

			e.printStackTrace();
			main.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}

	}
}
