package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitResponseListener implements Response.Listener<JSONObject> {
    final QueQin queQin;

    SubmitResponseListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onResponse(JSONObject response) {
        queQin.dismissProgress();
        try {
            // Only success sets sendState to "sendOK", which blocks later submits. A server
            // message or parse error leaves retry open.
            if (response.getString("success").equals("true")) {
                queQin.showToast("处理成功", 0);
                queQin.sendState = "sendOK";
                queQin.finishWithResult();
            } else {
                queQin.showToast(response.getString("message"), 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            queQin.showToast("处理出错，请联系管理员", 0);
        }
    }
}
