/*
 * Handles the department-list reply for ProcessChooseDept. It dismisses the progress indicator
 * first. It then shows an empty message, fills the list with a sorted DeptAdapter2, or shows a
 * toast with the server's message or a fixed error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.DeptAdapter2;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptListResponseListener2 implements Response.Listener<JSONObject> {
	final ProcessChooseDept deptActivity;

	DeptListResponseListener2(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		deptActivity.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				JSONArray dataArray = response.getJSONArray("data");
				if (dataArray.length() <= 0) {
					// deptIndex 1 marks the list as empty, and ProcessChooseDeptTabListener skips
					// reloading while it stays 1.
					deptActivity.deptIndex = 1;
					deptActivity.showEmpty(deptActivity.getResources()
							.getString(R.string.loading_nodata));
				} else {
					deptActivity.deptList = deptActivity.parseDepts(dataArray);
					// The list is sorted before the adapter is built, so the adapter and its
					// section lookup see rows in deptComparator's order.
					Collections.sort(deptActivity.deptList,
							deptActivity.deptComparator);
					deptActivity.deptAdapter = new DeptAdapter2(deptActivity,
							deptActivity.deptList, deptActivity.handler,
							deptActivity.selectedIndex);
					deptActivity.deptListView.setAdapter(deptActivity.deptAdapter);
					deptActivity.deptAdapter.refreshChecked();
				}
			} else {
				deptActivity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Also reached when the reply lacks the "success" or "data" key, because org.json
			// getters throw on missing keys.
			deptActivity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

}
