/*
 * Handles the remove reply without logging it. Only an exact "true" in "success" counts: it sets
 * sendState to "sendOK", blocking later action clicks, then calls finishWithResult. Any other
 * value, or a missing key, shows the same failure toast.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销删除响应监听器
 */
class OtherReimburseRemoveResponseListener implements Response.Listener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseRemoveResponseListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }

    public void handleRemoveResponse(JSONObject response) {
        owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                owner.showToast("删除成功", Toast.LENGTH_SHORT);
                owner.sendState = "sendOK";
                owner.finishWithResult();
            } else {
                owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
    
    @Override
    public void onResponse(Object response) {
        // The cast means this listener only fits a request whose reply is a JSONObject.
        handleRemoveResponse((JSONObject) response);
    }
}
