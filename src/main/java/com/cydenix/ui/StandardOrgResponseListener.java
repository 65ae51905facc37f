/*
 * Handles the organisation reply for Run_Standard. Only the first element of data is read, and its
 * org array goes to a new StudentAdapter on nearListView, which is then shown over its empty
 * frame. An empty data array or an empty first object sets selectedTab to 1 and shows the
 * loading_nodata_near text. With a false success flag only the progress dialog closes, and JSON
 * errors are only logged.
 */
package com.cydenix.ui;

import android.view.View;

import com.adapter.StudentAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StandardOrgResponseListener implements Response.Listener<JSONObject> {

    final Run_Standard activity;

    StandardOrgResponseListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray dataArr = response.getJSONArray("data");
                if (dataArr.length() <= 0) {
                    activity.refreshSelected();
                    activity.selectedTab = 1;
                    activity.showNearEmpty(activity.getResources().getString(R.string.loading_nodata_near));
                } else {
                    JSONObject data = dataArr.getJSONObject(0);
                    // data.length() counts the keys of the first object, so {} counts as empty,
                    // while an object holding only an empty org array still builds an empty
                    // adapter.
                    if (data.length() <= 0) {
                        activity.selectedTab = 1;
                        activity.showNearEmpty(activity.getResources().getString(R.string.loading_nodata_near));
                    } else {
                        JSONArray orgArr = data.getJSONArray("org");
                        activity.nearAdapter = new StudentAdapter(activity,
                                orgArr, activity.handler);
                        activity.nearListView.setAdapter(activity.nearAdapter);
                        activity.nearListView.setVisibility(View.VISIBLE);
                        activity.nearEmptyFrame.setVisibility(View.GONE);
                        activity.refreshSelected();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
