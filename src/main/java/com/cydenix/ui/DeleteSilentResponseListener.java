/*
 * Alternative success callback for deleting a reimbursement. handleSilentDeleteResult matches
 * DeleteResponseListener2 except that it shows a short success toast and does not log the raw
 * response.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销删除函数返回数据的事件处理类
 */

class DeleteSilentResponseListener implements Response.Listener<JSONObject> {

    final OtherReimburseDetail detail;

    DeleteSilentResponseListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    public void handleSilentDeleteResult(JSONObject jsonObject) {
        detail.dismissProgress();
        try {
            // A success value other than "true" and a JSON error give the same
            // contact-the-administrator toast, and neither changes sendState.
            if (jsonObject.getString("success").equals("true")) {
                detail.showToast("删除成功", Toast.LENGTH_SHORT);
                // 删除完成，更新该任务的本地状态，以防重复删除
                detail.sendState = "sendOK";
                // sendState is already sendOK when this closes the screen.
                detail.finishWithResult();
            } else {
                detail.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            detail.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSilentDeleteResult(response);
    }
}
