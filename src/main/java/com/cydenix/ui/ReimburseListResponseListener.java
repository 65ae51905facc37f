/*
 * Appends one page of the reimbursement list reply to listData and rebuilds the list adapter, or
 * handles the end of the data. An empty page sets listNoData to 1, which ShowListClickListener3
 * checks, and turns off pull-to-load.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.UnchartAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReimburseListResponseListener implements Response.Listener {
	final ChartReimburse activity;

	ReimburseListResponseListener(ChartReimburse activity) {
		this.activity = activity;
	}

	public void handleReimburseResponse(JSONObject response) {
		Log.d("所有报销非图表数据", response.toString());
		this.activity.dismissProgress();
		try {
			String isSuccess = response.getString("success");

			if (isSuccess.equals("true")) {
				JSONArray dataJSONArray = response.getJSONArray("data");
				if (dataJSONArray.length() <= 0) {
					this.activity.listNoData = 1;
					// With rows already shown, an empty page means the end, so only a toast
					// appears; with no rows, the empty-state message shows instead.
					if ((this.activity.listData != null)
							&& (this.activity.listData.length() > 0))
						this.activity.showToast("没有更多数据了", Toast.LENGTH_LONG);
					else {
						this.activity
								.showEmptyMessage(this.activity
										.getResources().getString(
												R.string.loading_nodata));
					}
					this.activity.unchartList.setPullLoadEnable(false);
				} else {
					// Merges onto the earlier pages, so page 2's rows follow page 1's.
					this.activity.listData = JsonUtils
							.mergeArrays(this.activity.listData,
									dataJSONArray);

					UnchartAdapter reportAdapter = new UnchartAdapter(
							this.activity, this.activity.listData);

					// A new adapter resets the scroll, so the saved selectionIndex restores it: 0
					// after a refresh, and the last previous row after a load-more.
					this.activity.unchartList.setAdapter(reportAdapter);
					this.activity.unchartList.setSelection(this.activity.selectionIndex);
				}
			} else {
				this.activity.showToast(response.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.showToast("加载数据失败，请联系管理员",
					Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleReimburseResponse((JSONObject) response);
	}

}
