/*
 * Handles the reply that lists the flow steps for a task. After progress is hidden, a successful
 * reply stores "variableName" in activity.unusedText. When "data" has entries, it shows
 * ItemListDialogA with a new FlowDataHandler carrying the four ids given here, and that handler
 * receives the step the user picks.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.ralritor.flows.ItemListDialogA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FlowStepResponseListener implements Listener<JSONObject> {

    final SingleApprovedActivity activity;
    private String taskId = "";
    private String processInstanceId = "";
    private String definitionId = "";
    private String operate = "";

    public FlowStepResponseListener(SingleApprovedActivity singleApprovedActivity, String taskId2,
                                    String processInstanceId2, String definitionId2, String operate2) {
        this.activity = singleApprovedActivity;
        taskId = taskId2;
        processInstanceId = processInstanceId2;
        definitionId = definitionId2;
        operate = operate2;
    }

    public void showFlowSteps(JSONObject response) {
        Log.d("首页查询审批流程步骤数据 ", response.toString());
        //隐藏对话框
        activity.dismissProgress();
        //解析流程步骤数据
        try {
            String success = response.getString("success");
            if (success.equals("true")) {
                // This is read before "data" is checked. A success reply without "variableName"
                // therefore goes to the catch and shows the no-flow toast even when steps exist.
                activity.unusedText = response.getString("variableName");
                JSONArray jsonArray = response.getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
                } else {
                    //显示流程步骤对话框
                    new ItemListDialogA(
                            activity, jsonArray,
                            new FlowDataHandler(activity, taskId, processInstanceId, definitionId, operate))
                            .showDialog();
                }
            } else {
                // A reply whose "success" is not "true" shows the server's message. A missing
                // "message" also falls to the catch.
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(JSONObject arg0) {
        showFlowSteps(arg0);
    }
}
