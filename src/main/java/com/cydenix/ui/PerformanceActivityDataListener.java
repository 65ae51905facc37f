/*
 * Handles a page of performance data. An empty page leads to a no-newer-data toast, a no-more-data
 * footer or the empty screen; a non-empty page is merged into dataArray and shown through an
 * adapter chosen by pageIndex. It shares paging state with the pull, tab, filter and picker
 * listeners, which reset currentPage, dataArray and sortB before each fresh load.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DateGroupAdapter;
import com.adapter.ScoreAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PerformanceActivityDataListener implements Response.Listener<JSONObject> {
	final PerformanceActivity activity;

	PerformanceActivityDataListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		Log.d("绩效数据", response.toString());
		activity.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				JSONArray array = response.getJSONArray("data");
				// With more than two rows already in the list, page 1 only toasts and moves
				// currentPage to sortC, forcing sortC from 0 to 1 first, while later pages turn
				// off pull-loading; each of these returns skips the scroll restore at the end.
				if (array.length() <= 0) {
					if (activity.listView.getCount() > 2) {
						if (activity.currentPage == 1) {
							activity.showToast("无最新数据了", Toast.LENGTH_SHORT);
							if (activity.sortC == 0) {
								activity.sortC = 1;
							}
							activity.currentPage = activity.sortC;
							return;
						} else {
							activity.listView.setPullLoadEnable(false);
							activity.showNoMoreData();
							return;
						}
					} else {
						activity.listView.setPullLoadEnable(true);
						activity.showNoData(activity
								.getResources()
								.getString(R.string.loading_nodata));
						// emptyState 1 makes the refresh listener ignore taps on the empty screen.
						activity.emptyState = 1;
						return;
					}

				} else {

					// The count is taken before setAdapter(null) empties the list, so the page-1
					// check below sees the rows that were shown.
					int shownCount = activity.listView.getCount();
					activity.listView.setAdapter(null);
					activity.dataArray = JsonUtils.mergeArrays(activity.dataArray,
							array);

					if ((activity.currentPage == 1)
							&& (shownCount > 2)) {
						activity.currentPage = activity.sortC;
					}
					// pageIndex 0 gets a ScoreAdapter, 1 and 2 a DateGroupAdapter; any other value
					// leaves the list without an adapter.
					if (activity.pageIndex == 0) {
						// 绩效数据
						activity.performanceAdapter = new ScoreAdapter(
								activity, activity.dataArray);
						activity.listView
								.setAdapter(activity.performanceAdapter);
					} else if (activity.pageIndex == 1
							|| activity.pageIndex == 2) {
						activity.orderAdapter = new DateGroupAdapter(activity,
								activity.dataArray);
						activity.listView.setAdapter(activity.orderAdapter);
					}
				}
			} else {
				activity.listView.setPullLoadEnable(true);
				activity.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}

			// sortB comes from the pull listener: the last row before a load-more, or 0 after a
			// refresh or tab switch.
			activity.listView.setSelection(activity.sortB);// 保存加载数据后之前浏览位置
		} catch (JSONException e) {
			e.printStackTrace();
			activity.listView.setPullLoadEnable(true);
			activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
