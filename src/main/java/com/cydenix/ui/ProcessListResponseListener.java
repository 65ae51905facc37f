/*
 * Merges each page of processes into the activity's list and sets a fresh adapter over the whole
 * list. An empty page sets noDataFlag to 1, then shows either a no-more-data toast or the empty
 * view. A false success flag shows the server message, and malformed JSON shows a failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ProcessDetailAdapter3;
import com.android.volley.Response;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessListResponseListener implements Response.Listener {
	private final SendProcess activity;

	ProcessListResponseListener(SendProcess activity) {
		this.activity = activity;
	}

	public void loadProcessList(JSONObject response) {
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				JSONArray data = response.getJSONArray("data");
				if (data.length() > 0) {
					// processList is null after a refresh or a new classification, so the first
					// page starts the merged list.
					activity.processList = JsonUtils
							.mergeArrays(activity.processList, data);
					ProcessDetailAdapter3 adapter = new ProcessDetailAdapter3(
							activity, activity.processList);
					activity.xListView.setAdapter(adapter);
				} else {
					// Flag 1 makes the refresh button do nothing.
					activity.noDataFlag = 1;
					// For example, an empty page 3 after 40 rows shows the toast and stops further
					// pulls, while an empty page 1 with no rows shows the empty view.
					if (activity.processList != null
							&& activity.processList.length() > 0
							&& activity.pageNo > 1) {
						activity.showToast("没有更多数据了", Toast.LENGTH_SHORT);
						activity.xListView
								.setPullLoadEnable(false);
					} else {
						activity.showEmptyView("无流程数据，请在电脑端创建流程后使用");
					}
				}
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object response) {
		loadProcessList((JSONObject) response);
	}
}
