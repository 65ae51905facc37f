package com.cydenix.ui;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class SendResponseListener4 implements Listener<JSONObject> {

    final SingleApprovedActivity activity;

    SendResponseListener4(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    /**
     * The server message is shown before success is checked, so it appears either way. Only
     * success sets sendState to "sendOK" and returns home.
     */
    public void a(JSONObject response) {
        //隐藏进度条
        activity.dismissProgress();
        try {
            //弹出提示
            activity.showToast(response.getString("message"), 0);
            if ("true".equals(response.getString("success"))) {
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
        a(arg0);
    }
}
