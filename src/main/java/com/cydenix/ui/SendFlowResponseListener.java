/*
 * Handles the modify page's query for send-flow steps, hiding progress before anything is parsed.
 * With success true and at least one step, it shows a step-choice dialog whose pick goes to the
 * activity's uploadHandler5. An empty list, a false success or a JSONException each end in a
 * toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.ralritor.flows.ItemListDialogB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendFlowResponseListener implements Response.Listener {
    final OtherReimburseModify activity;

    SendFlowResponseListener(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((org.json.JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        Log.d("获取报销发送流程数据：", response.toString());
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray jsonArray = response.getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    activity.showToast("流程步骤有误，请稍后再试", Toast.LENGTH_SHORT);
                } else {
                    // The dialog gets whatever handler uploadHandler5 holds when the reply
                    // arrives.
                    ItemListDialogB itemListDialogB = new ItemListDialogB(activity, jsonArray, activity.uploadHandler5);
                    itemListDialogB.showDialog();
                }
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }
}
