/*
 * Handles a report-progress reply by taking the children array of the first data element and
 * passing it to parseReports. An empty page ends paging.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载成功
 */
class ReportStateProgressResponseListener implements Response.Listener<JSONObject> {
	
	final Report_State reportState;

	ReportStateProgressResponseListener(Report_State reportState) {
		this.reportState = reportState;
	}

	public void loadProgress(JSONObject response) {
		// 隐藏进度条
		reportState.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {
				// An empty data array makes getJSONObject(0) throw JSONException, which ends in
				// the catch's toast.
				JSONObject json = response.getJSONArray("data").getJSONObject(0);
				JSONArray items = json.getJSONArray("children");

				if (items.length() > 0) {
					reportState.parseReports(items);
				} else {
					// If rows were already loaded, the toast says there is no more data; otherwise
					// it says there is none. Either way, pull-load is switched off.
					if (reportState.reportItems != null
							&& reportState.reportItems.length() > 0) {
						reportState.showToast("没有更多数据了",
								Toast.LENGTH_LONG);
					} else {
						reportState.showToast("没有数据了",
								Toast.LENGTH_SHORT);
					}

					reportState.listView.setPullLoadEnable(false);
				}
			} else {
				reportState.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();

			reportState.showToast("查询任务进度失败，请联系管理员!",
					Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		loadProgress(response);
	}
}
