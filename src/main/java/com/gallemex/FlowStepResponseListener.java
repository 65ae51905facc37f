/*
 * Receives the next flow steps for a task and lets the user pick one. On success it stores the
 * reply's variableName on the activity and shows a step dialog. The user's choice goes to a
 * UserChooseHandler built with the same four task identifiers. An empty list, a failure flag or
 * malformed JSON each end in a toast.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.ralritor.flows.ItemListDialogA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询流程步骤，网络数据加载监听事件
 */
class FlowStepResponseListener implements Listener<JSONObject> {
    final SingleApprovedActivity_Jpush activity;
    /**
     * These four values are only carried through to UserChooseHandler, so the later user-choice
     * step works on the same task.
     */
    private String taskId;
    private String processInstanceId;
    private String definitionId;
    private String operate;

    public FlowStepResponseListener(SingleApprovedActivity_Jpush activity, String taskId, String processInstanceId, String definitionId, String operate) {
        this.activity = activity;
        this.taskId = taskId;
        this.processInstanceId = processInstanceId;
        this.definitionId = definitionId;
        this.operate = operate;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("首页查询审批流程步骤数据 ", response.toString());
        activity.dismissProgress();

        try {
            String success = response.getString("success");
            // success.equals is called on the parsed text, so only the exact text "true" counts;
            // "TRUE" takes the else branch and toasts the server message.
            if (success.equals("true")) {
                // variableName is stored before the data array is checked, so it changes even when
                // the step list turns out empty.
                activity.variableName = response.getString("variableName");
                JSONArray dataArray = response.getJSONArray("data");
                if (dataArray.length() <= 0) {
                    activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
                } else {
                    new ItemListDialogA(activity, dataArray, new UserChooseHandler(activity, taskId,
                            processInstanceId, definitionId, operate)).showDialog();
                }
            } else {
                String errorMessage = response.getString("message");
                activity.showToast(errorMessage, Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
        }

    }

}
