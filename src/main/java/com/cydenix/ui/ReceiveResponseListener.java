/*
 * Volley success callback for signing for a receipt. onResponse forwards to handleReceiveResult,
 * which logs the body, closes the progress indicator and reads success as a string.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销签收函数返回数据的事件处理类
 */

class ReceiveResponseListener implements Response.Listener<JSONObject> {

    final OtherReimburseDetail detail;

    ReceiveResponseListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    public void handleReceiveResult(JSONObject jsonObject) {
        Log.d("签收返回数据：", jsonObject.toString());
        detail.dismissProgress();
        try {
            // Only "true" sets sendOK and closes the screen. Any other value shows a plain failure
            // toast, and a missing key gives the contact-the-administrator toast from the catch.
            if (jsonObject.getString("success").equals("true")) {
                detail.showToast("签收成功", Toast.LENGTH_LONG);
                // 签收完成，更新该任务的本地状态，以防重复签收
                detail.sendState = "sendOK";
                detail.finishWithResult();
            } else {
                detail.showToast("签收失败", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            detail.showToast("签收失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleReceiveResult(response);
    }
}
