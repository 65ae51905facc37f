/*
 * Handles each page reply for ImptReport. A non-empty page is merged into reportArray and shown
 * with a new ReportAdapter, and load-more stays on only when isNext is "true". An empty page
 * disables load-more and shows either the no-data message, with noMoreData set, or a no-more-data
 * toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ReportAdapter;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final ImptReport owner;
	ReportResponseListener(ImptReport _owner){
		owner = _owner;
	}
	@Override
	public void onResponse(JSONObject paramT) {
		JSONObject response = paramT;
		Log.d("管控汇报数据", response.toString());
		owner.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {
				
				JSONObject data = response.getJSONObject("data");
				JSONArray reports = data.getJSONArray("datas");

				if (reports.length() <= 0) {
					// An empty page 0, or an empty page 1 after an empty merged array, marks
					// noMoreData, so ReportClickListener stops reloading.
					if (owner.currentPage == 0) {
						owner.noMoreData = 1;
						owner.showMessage(owner.getResources().getString(R.string.loading_nodata));
					} else {
						if (owner.currentPage == 1 && owner.reportArray != null
								&& owner.reportArray.length() == 0) {
							
							owner.noMoreData = 1;
							
							owner.showMessage(owner.getResources().getString(
									R.string.loading_nodata));
						} else {
							owner.showToast("没有更多数据了", Toast.LENGTH_SHORT);
						}
					}
					owner.reportList.setPullLoadEnable(false);
				} else {
					
					// Merging keeps earlier pages, and ReportRefreshListener nulls reportArray
					// first, so a refresh starts over. ReportItemClickListener reads rows from
					// this same array.
					owner.reportArray = JsonUtils.mergeArrays(owner.reportArray, reports);
					ReportAdapter reportAdapter = new ReportAdapter(owner, owner.reportArray);
					owner.reportList.setAdapter(reportAdapter);
				
					// For example, an isNext of "false" disables load-more even though this page
					// had rows. A missing isNext throws after the adapter is already set.
					owner.reportList.setPullLoadEnable(data.getString("isNext").equals("true"));
				}
			} else {
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			Log.d("重点管控数据填充有误", e.getMessage());
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
