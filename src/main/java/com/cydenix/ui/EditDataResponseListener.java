/*
 * Fills the edit screen from the server's copy of the reimbursement. On success, the first element
 * of "data" supplies the cost center, bills, place, note, detail items and cost type, and the
 * attachments are redrawn. pendingIndex becomes 1 only at the very end, which is what lets
 * AddItemClickListener2 add items. Every failure path only shows a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EditDataResponseListener implements Response.Listener {
    final MainReimburseModify reimburseModify;

    EditDataResponseListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    public void handleEditDataResponse(JSONObject response) {
        Log.d("差旅报销编辑明细：", response.toString());
        reimburseModify.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray array = response.getJSONArray("data");
                // An empty "data" array gets the same long toast as a parse error.
                if (array.length() > 0) {
                    // Only the first element is read; any further elements are ignored.
                    JSONObject object = array.getJSONObject(0);
                    reimburseModify.deptId = object.getString("ascriptionDeptId");// 获取成本中心id
                    reimburseModify.costDeptText.setText(object.getString("ascriptionDeptName"));
                    reimburseModify.billData = object.getJSONArray("bill");
                    // Both fields now refer to the same JSONArray object.
                    reimburseModify.originalBills = reimburseModify.billData;
                    reimburseModify.outPlaceEdit.setText(object.getString("address"));
                    reimburseModify.noteEdit.setText(object.getString("content"));
                    // 获取报销明细
                    reimburseModify.setBillItems(object.getJSONArray("mx"));
                    reimburseModify.costNatureText.setText(object.getString("cbType"));
                    reimburseModify.costNatureIdText.setText(object.getString("cbTypeId"));
                    // The length is discarded, but an absent or non-array "file" still throws
                    // JSONException and ends in the catch block.
                    object.getJSONArray("file").length();
                    // 显示已存在的附件
                    reimburseModify.refreshAttachments();
                    // Reached only if every key above was present; a missing key jumps to the
                    // catch block with the flag still unset.
                    reimburseModify.pendingIndex = 1; // 满足依赖条件
                } else {
                    reimburseModify.showToast("加载编辑数据失败，请联系管理员 ", Toast.LENGTH_LONG);
                }
            } else {
                reimburseModify.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            Log.d("差旅报销编辑数据报错：", e.getMessage());
            e.printStackTrace();
            reimburseModify.showToast("加载编辑数据失败，请联系管理员 ", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers the response as an Object; a non-JSONObject response would throw
        // ClassCastException here.
        this.handleEditDataResponse((JSONObject) response);
    }
}
