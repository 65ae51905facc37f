/*
 * Appends each page of work reports to the owner's list. A successful non-empty page is merged
 * into the stored array, and the list is rebuilt and scrolled to the saved offset. An empty page
 * is handled by the row count and the page number. A failed or unparsable reply re-enables pull
 * loading and broadcasts a message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.WorkReportAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyWorkReportDataListener implements Response.Listener<JSONObject> {
	final MyWorkReport owner;

	MyWorkReportDataListener(MyWorkReport owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject data) {
		handleResponse(data);
	}

	public void handleResponse(JSONObject response) {
		this.owner.dismissProgress();
		JSONArray resultsArray = null;
		try {
			if (response.getString("success").equals("true")) {
				resultsArray = response.getJSONArray("data");
				this.owner.listView.getCount();
				if (resultsArray.length() <= 0) {
					// Over 2 rows means reports are already listed. On page 1, a refresh, the page
					// counter falls back to loadCount, which is at least 1. On later pages pull
					// loading stops. Otherwise the no-data message shows and the flag is set to 1.
					if (this.owner.listView.getCount() > 2) {
						if (this.owner.page == 1) {
							this.owner.showToast("无最新数据了", Toast.LENGTH_SHORT);
							if (this.owner.loadCount == 0) {
								this.owner.loadCount = 1;
							}
							this.owner.page = this.owner.loadCount;
						} else {
							this.owner.listView.setPullLoadEnable(false);
							this.owner.showNoMoreData();
						}
					} else {
						this.owner.listView.setPullLoadEnable(true);
						this.owner.showNoData(this.owner.getResources().getString(R.string.loading_nodata));
						this.owner.noMoreData = 1;
					}
					return;
				}
				this.owner.listView.setAdapter(null);
				this.owner.reportArray = JsonUtils.mergeArrays(this.owner.reportArray, resultsArray);
				this.owner.listView.setAdapter(new WorkReportAdapter(this.owner, this.owner.reportArray));
				// totalCount comes from the refresh listener. It is 0 after a refresh; after load
				// more it is the earlier row count minus 1, for example 11 rows giving 10.
				this.owner.listView.setSelection(this.owner.totalCount);
				return;
			}
			this.owner.listView.setPullLoadEnable(true);
			this.owner.sendBroadcastMessage(response.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
			this.owner.listView.setPullLoadEnable(true);
			this.owner.sendBroadcastMessage("加载数据失败，请联系管理员");
		}
	}
}
