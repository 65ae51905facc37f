/*
 * After progress is hidden, shows the reply's "message". Only when "success" is "true" does it set
 * sendState to "sendOK" and call finishWithResult.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class SignResponseListener implements Listener<JSONObject> {

    final SingleApprovedActivity activity;

    SignResponseListener(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    public void showMessageAndFinish(JSONObject response) {
        //隐藏进度条
        activity.dismissProgress();
        try {
            //弹出提示
            activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            if ("true".equals(response.getString("success"))) {
                activity.sendState = "sendOK";
                //返回首页
                activity.finishWithResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject arg0) {
        showMessageAndFinish(arg0);
    }
}
