/*
 * Handles the reply to the detail page's flow-step query and hides progress first. When success is
 * true and data is non-empty, it opens a step-choice dialog whose selection goes to a new
 * ProcessChooseUserHandler carrying the task, receipt and operation ids from construction. An
 * empty array or a JSONException shows the no-flow toast, and a false success shows the server
 * message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.ralritor.flows.ItemListDialogB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessStepResponseListener implements Response.Listener {
    final OtherReimburseDetail activity;

    public ProcessStepResponseListener(OtherReimburseDetail activity, String taskId, String receiptId, String operate) {
        this.activity = activity;
        this.taskId = taskId;
        this.receiptId = receiptId;
        this.operate = operate;
    }

    /**
     * These ids are only stored here and forwarded unchanged to the handler created for the
     * dialog.
     */
    private String taskId;
    private String receiptId;
    private String operate;

    @Override
    public void onResponse(Object response) {
        handleResponse((org.json.JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // 查询流程步骤数据及处理,根据情况处理弹窗
        Log.d("查询报销流程步骤数据 ", response.toString());
        activity.dismissProgress();

        try {
            if (response.getString("success").equals("true")) {
                JSONArray list = response.getJSONArray("data");
                if (list.length() <= 0) {
                    //未查询到处理流程
                    activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
                } else {
                    // 弹窗
                    ItemListDialogB itemListDialogB = new ItemListDialogB(activity, list, new ProcessChooseUserHandler(
                            activity, taskId, receiptId, operate));
                    itemListDialogB.showDialog();
                }
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //未查询到处理流程
            activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
        }
    }
}
