/*
 * Handles the nearby-users reply for Run_Person. An empty data array sets selectedTab to 1 and
 * passes the loading_nodata_near text to showNearEmpty, while a non-empty one is bound to
 * nearListView through a new ScidUserAdapter and refreshSelected runs. A false success flag shows
 * the server message and a JSON error shows a fixed toast; both leave the list as it was.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ScidUserAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonNearbyResponseListener implements Response.Listener<JSONObject> {

    final Run_Person activity;

    PersonNearbyResponseListener(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray dataArr = response.getJSONArray("data");
                if (dataArr.length() <= 0) {
                    activity.selectedTab = 1;
                    activity.showNearEmpty(activity.getResources().getString(R.string.loading_nodata_near));
                } else {
                    // The raw JSONArray goes to the adapter as is, with no parsing or sorting step
                    // as the colleague list has.
                    activity.nearAdapter = new ScidUserAdapter(activity,
                            dataArr, activity.handler);
                    activity.nearListView.setAdapter(activity.nearAdapter);
                    activity.refreshSelected();
                }
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }

}
