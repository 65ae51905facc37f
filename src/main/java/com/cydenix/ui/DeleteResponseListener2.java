/*
 * Volley success callback for deleting a reimbursement from the detail screen. onResponse hands
 * the JSON to handleDeleteResult, which logs it, closes the progress indicator and reads the
 * success field as a string.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销删除函数返回数据的事件处理类
 */

class DeleteResponseListener2 implements Response.Listener<JSONObject> {

    final OtherReimburseDetail detail;

    DeleteResponseListener2(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    public void handleDeleteResult(JSONObject jsonObject) {
        Log.d("删除返回数据：", jsonObject.toString());
        detail.dismissProgress();
        try {
            // Only the exact string "true" counts as success. A missing success key throws, and
            // the catch shows the same failure toast as any other value.
            if (jsonObject.getString("success").equals("true")) {
                detail.showToast("删除成功", Toast.LENGTH_LONG);
                // 删除完成，更新该任务的本地状态，以防重复删除
                detail.sendState = "sendOK";
                // finishWithResult runs after sendState becomes sendOK, so
                // DetailActionClickListener refuses further taps before the screen closes.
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
        handleDeleteResult(response);
    }
}
