/*
 * Fills the two recent-standard lists from a reply whose first "data" entry holds an "org" array
 * and a "general" array. Each array is shown through a StandListAdapter bound to
 * activity.nearHandler, with 1 for org and 2 for general. Progress is hidden first. Empty data or
 * an empty "org" array shows the no-data text through showNearEmpty and sets selectedTab to 1,
 * which ListToggleClickListener checks before reloading.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.StandListAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StandardListResponseListener2 implements Listener<JSONObject> {

    final StandardActivity activity;

    StandardListResponseListener2(StandardActivity activity) {
        this.activity = activity;
    }

    public void fillRecentLists(JSONObject response) {
        //隐藏进度条
        activity.dismissProgress();
        try {
            String success = response
                    .getString("success");
            if (success.equals("true")) {
                JSONArray jsonArray = response
                        .getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    activity.selectedTab = 1;
                    activity.showNearEmpty(activity
                            .getResources()
                            .getString(
                                    R.string.loading_nodata_near));
                } else {
                    JSONObject standData = jsonArray
                            .getJSONObject(0);
                    // An empty first entry, such as {}, matches no branch, so the lists keep their
                    // old adapters and no message appears.
                    if (standData.length() > 0) {
                        // The array is stored before its length is checked, so
                        // ApprovedDeleteListener reads it even when it is empty.
                        activity.nearCompanyJson = standData.getJSONArray("org");
                        if (activity.nearCompanyJson.length() <= 0) {
                            activity.selectedTab = 1;
                            activity.showNearEmpty(activity
                                    .getResources()
                                    .getString(
                                            R.string.loading_nodata_near));
                        } else {
                            StandListAdapter companyAdapter = new StandListAdapter(
                                    activity,
                                    activity.nearCompanyJson,
                                    activity.nearHandler,
                                    1);
                            activity.nearCompanyList.setAdapter(companyAdapter);
                            // "general" is read after the company adapter is set. If the key is
                            // missing, the company list is already filled when the catch shows the
                            // failure toast. An empty "general" array still gets an adapter,
                            // because only "org" decides the empty state.
                            activity.nearNormalJson = standData.getJSONArray("general");
                            StandListAdapter normalAdapter = new StandListAdapter(
                                    activity,
                                    activity.nearNormalJson,
                                    activity.nearHandler,
                                    2);
                            activity.nearNormalList.setAdapter(normalAdapter);
                        }
                    }
                }
            } else {
                // A missing "message" here also ends in the catch's fixed long toast.
                activity.showToast(response
                        .getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("查询最近标准失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(JSONObject arg0) {
        fillRecentLists(arg0);
    }
}
