/*
 * Handles the JSON reply to a standards query for StandardActivity. With data, it parses the array
 * into the company or normal list and sorts it with that list's comparator. It then binds a new
 * StandardAdapter3 for the list. An empty array shows the no-data view instead, and the listType
 * given at construction picks the target: 1 is the company list, any other value the normal list.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.StandardAdapter3;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryResponseListener implements Response.Listener<JSONObject> {
	final StandardActivity activity;
	private int listType;
	
	public QueryResponseListener(StandardActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		activity.dismissProgress();
		try {
			if (jsonObject.getString("success").equals("true")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				Log.i("data", jsonArray.toString());
				if (jsonArray.length() <= 0) {
					// emptyState 1 marks no data, the same value the document screen uses for that
					// case.
					activity.emptyState = 1;
					activity.showEmpty(activity.getResources().getString(R.string.loading_nodata));
				} else {
					if (listType == 1) {
						// Each reply replaces the whole list and its adapter rather than adding to
						// them.
						activity.companyStands = activity.parseStandList(jsonArray);
						Collections.sort(activity.companyStands, activity.companyComparator);
						activity.companyAdapter = new StandardAdapter3(activity, activity.companyStands, activity.companyHandler);
						activity.companyListView.setAdapter(activity.companyAdapter);
					} else {
						activity.normalStands = activity.parseStandList(jsonArray);
						Collections.sort(activity.normalStands, activity.normalComparator);
						// The normal adapter is built with companyHandler too, so both lists share
						// one handler.
						activity.normalAdapter = new StandardAdapter3(activity, activity.normalStands, activity.companyHandler);
						activity.normalListView.setAdapter(activity.normalAdapter);
					}
				}
			} else {
				activity.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
	
}
