package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class SendResponseListener4 implements Listener<JSONObject> {

    final SingleApprovedActivity activity;

    SendResponseListener4(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    /**
     * The server message, when there is one, is shown either way. Only success sets sendState to
     * "sendOK" and returns home.
     */
    public void showMessageAndFinish(JSONObject response) {
        //隐藏进度条
        activity.dismissProgress();
        try {
            String success = response.getString("success");
            //弹出提示
            if (response.has("message")) {
                activity.showToast(response.optString("message"), Toast.LENGTH_SHORT);
            }
            if ("true".equals(success)) {
                //申请流程已发送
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
