/*
 * Handles the server reply to an approval request: it closes the progress indicator, toasts the
 * reply's message, and on success marks sendState as "sendOK" and finishes the screen with a
 * result.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求返回值监听事件
 */
class ApproveResponseListener implements Listener<JSONObject> {

    final SingleApprovedActivity_Jpush activity;

    ApproveResponseListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        activity.dismissProgress();
        try {
            // The message is read before the success flag, so a missing "message" key jumps to the
            // catch and the screen stays open.
            activity.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
            String success = jsonObject.getString("success");
            if ("true".equals(success)) {
                activity.sendState = "sendOK";
                activity.finishWithResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
