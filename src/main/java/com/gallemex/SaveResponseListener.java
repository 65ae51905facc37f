/*
 * Handles the save reply. On an exact "true" success flag it shows a fixed success toast, sets
 * sendState to "sendOK" and finishes with a result. Otherwise the server message is toasted, and
 * JSON that cannot be parsed gives a save-error toast.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存数据请求，网络数据加载监听事件
 */
class SaveResponseListener implements Listener<JSONObject> {

    final SingleApprovedActivity_Jpush activity;
	
    SaveResponseListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject data) {

        activity.dismissProgress();
        try {
            String success = data.getString("success");
            if (success.equals("true")) {
                activity.showToast("保存 成功", Toast.LENGTH_SHORT);
                // sendState is assigned before finishWithResult runs, so anything that reads it
                // during that call sees "sendOK".
                activity.sendState = "sendOK";
                activity.finishWithResult();
            } else {
                String message = data.getString("message");
                activity.showToast(message, Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("保存出错，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
