/*
 * Refreshes the recent-standard lists without progress handling or user messages. A reply whose
 * "success" is "true" and whose first "data" entry is non-empty replaces nearCompanyJson and
 * nearNormalJson. Each list then gets a new StandListAdapter, with 1 for org and 2 for general.
 * Any other reply, and any JSONException, is dropped after logging, leaving the lists as they
 * were.
 */
package com.cydenix.ui;

import android.view.View;

import com.adapter.StandListAdapter;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载最近标准列表
 */
class StandardRefreshResponseListener implements Listener<JSONObject> {

    final StandardActivity activity;

    StandardRefreshResponseListener(StandardActivity activity) {
        this.activity = activity;
    }

    public void refreshRecentLists(JSONObject response) {
        try {
            String success = response
                    .getString("success");
            if (success.equals("true")) {
                JSONArray jsonArray = response
                        .getJSONArray("data");
                if (jsonArray.length() > 0) {
                    JSONObject standData = jsonArray
                            .getJSONObject(0);
                    if (standData.length() > 0) {
                        activity.nearCompanyJson = standData
                                .getJSONArray("org");
                        activity.nearCompanyJson
                                .length();
                        // "org" is not checked for entries here. selectedTab becomes 0 and the
                        // company list is shown even for an empty array, so
                        // ListToggleClickListener will reload on its next tap.
                        activity.selectedTab = 0;
                        activity.nearNoDataLayout.setVisibility(View.GONE);
                        activity.nearCompanyList.setVisibility(View.VISIBLE);
                        //展示公司标准
                        StandListAdapter companyAdapter = new StandListAdapter(
                                activity,
                                activity.nearCompanyJson,
                                activity.nearHandler,
                                1);
                        activity.nearCompanyList.setAdapter(companyAdapter);
                        //通用标准数据
                        activity.nearNormalJson = standData
                                .getJSONArray("general");
                        //展示通用标准
                        StandListAdapter normalAdapter = new StandListAdapter(
                                activity,
                                activity.nearNormalJson,
                                activity.nearHandler,
                                2);
                        // A missing "general" key throws before this line, after the company list
                        // was already replaced, and the error is only logged.
                        activity.nearNormalList.setAdapter(normalAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject arg0) {
        refreshRecentLists(arg0);
    }
}
