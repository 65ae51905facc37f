/*
 * Fills the Run_Standard comparison list from a server reply, logging the response and data. An
 * empty data array sets loadState to 1 and passes the loading_nodata text to showStandardEmpty. A
 * non-empty one is parsed with parseStandards, sorted with standardComparator and bound to
 * cmpListView through a new StandardItemAdapter, then refreshSelected runs. A false success flag
 * or bad JSON shows a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.StandardItemAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StandardListResponseListener implements Response.Listener<JSONObject> {

    final Run_Standard activity;

    StandardListResponseListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("选择执行标准数据", response.toString());
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray dataArr = response.getJSONArray("data");
                Log.i("data", dataArr.toString());
                if (dataArr.length() <= 0) {
                    // loadState 1 makes StandardListToggleClickListener return early, so that
                    // button does not request the empty list again until
                    // StandardSearchTabClickListener resets it to 0.
                    activity.loadState = 1;
                    activity.showStandardEmpty(activity.getResources().getString(R.string.loading_nodata));
                } else {
                    activity.standardList = activity.parseStandards(dataArr);
                    Collections.sort(activity.standardList, activity.standardComparator);
                    activity.cmpAdapter = new StandardItemAdapter(activity,
                            activity.standardList, activity.handler);
                    activity.cmpListView.setAdapter(activity.cmpAdapter);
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
