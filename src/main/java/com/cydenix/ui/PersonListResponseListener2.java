/*
 * Fills the Run_Person user list from a server reply. An empty data array sets loadState to 1 and
 * passes the loading_nodata text to showUserEmpty, while a non-empty one is parsed with
 * parseUsers, sorted with userComparator and bound through a new ColleagueAdapter before
 * refreshSelected runs. A false success flag or bad JSON ends in a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ColleagueAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonListResponseListener2 implements Response.Listener<JSONObject> {

    final Run_Person activity;

    PersonListResponseListener2(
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
                    // loadState 1 makes PersonShowListClickListener return early, so that button
                    // does not refetch an empty result until PersonSearchTabClickListener resets
                    // it to 0.
                    activity.loadState = 1;
                    activity.showUserEmpty(activity.getResources().getString(R.string.loading_nodata));
                } else {
                    activity.userList = activity.parseUsers(dataArr);
                    Collections.sort(activity.userList, activity.userComparator);
                    activity.userAdapter = new ColleagueAdapter(activity, activity.userList, activity.handler);
                    activity.userListView.setAdapter(activity.userAdapter);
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
