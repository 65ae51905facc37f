/*
 * Handles the reply to a flow-step query for one receipt. The "data" array fills an
 * ItemListDialogB. The dialog's handler is a ReimburseFlowHandler built from the taskId, receiptId
 * and operate given at construction.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.flows.ItemListDialogB;

/**
 * 零星报销查询流程成功监听器
 */
class OtherReimburseFlowResponseListener implements Response.Listener {
    final OtherReimburseDetail_Jpush owner;

    /**
     * These are set in the constructor and used only to build ReimburseFlowHandler.
     */
    private String taskId, receiptId, operate;

    public OtherReimburseFlowResponseListener(OtherReimburseDetail_Jpush owner, String mTaskId, String mReceiptId, String mOperate) {
        this.owner = owner;
        this.taskId = mTaskId;
        this.receiptId = mReceiptId;
        this.operate = mOperate;
    }

    public void handleFlowResponse(JSONObject response) {
        Log.d("查询报销流程步骤数据 ", response.toString());
        owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                // An empty data array opens no dialog and shows the same long toast used for
                // errors.
                if (data.length() <= 0) {
                    owner.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
                    return;
                }
                new ItemListDialogB(owner, data, new ReimburseFlowHandler(owner, taskId, receiptId, operate))
                        .showDialog();
            } else {
                // If success is anything but "true", the server's "message" is shown instead of a
                // dialog.
                owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // A missing key, in the reply or in its success path, lands here with the not-found
            // toast.
            e.printStackTrace();
            owner.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
        }
    }
    
    @Override
    public void onResponse(Object response) {
        // The cast means this listener only fits a request whose reply is a JSONObject.
        handleFlowResponse((JSONObject) response);
    }
}
