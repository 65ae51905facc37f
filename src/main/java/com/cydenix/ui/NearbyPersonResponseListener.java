/*
 * Handles the nearby-people reply for ConditionLLPersonOfProcess. A successful, non-empty array is
 * bound to nearListView through a ScidUserAdapter given the activity's handler, then refreshState
 * runs. An empty array sets sortMode to 1 and shows the no-data view. Other replies toast their
 * message, and bad JSON toasts a failure notice.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.ScidUserAdapter;

class NearbyPersonResponseListener implements Response.Listener<JSONObject> {
    final ConditionLLPersonOfProcess conditionProcess;

    NearbyPersonResponseListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onResponse(JSONObject response) {
        conditionProcess.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray nearPersonArray = response.getJSONArray("data");
                if (nearPersonArray.length() <= 0) {
                    // sortMode 1 records the empty result. ToggleListClickListener skips reloading
                    // while it holds, and ShowAllClickListener resets it to 0 before loading
                    // again.
                    conditionProcess.sortMode = 1;
                    conditionProcess.showNoData(conditionProcess.getResources()
                            .getString(R.string.loading_nodata_near));//未加载到附近的人数据
                } else {
                    //附近人数据解析显示
                    conditionProcess.nearAdapter = new ScidUserAdapter(conditionProcess, nearPersonArray, conditionProcess.handler);
                    // The adapter is also stored in nearAdapter, so the activity keeps a reference
                    // to the list's current adapter.
                    conditionProcess.nearListView.setAdapter(conditionProcess.nearAdapter);
                    conditionProcess.refreshState();
                }
            } else {
                conditionProcess.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            conditionProcess.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }
}
