/*
 * Handles the sign reply for a 待签收 receipt: logs the reply, closes the progress dialog, then reads
 * "success".
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销签收响应监听器
 */
class OtherReimburseSignResponseListener implements Response.Listener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseSignResponseListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    /**
     * On success, marks the item handled and finishes. A success value other than "true" shows a
     * failure toast.
     */
    public void handleSignResponse(JSONObject response) {
        Log.d("签收返回数据：", response.toString());
        owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                owner.showToast("签收成功", Toast.LENGTH_LONG);
                // sendState is set before finishWithResult, so any further click on the action
                // listener gets the already-handled toast.
                owner.sendState = "sendOK";
                owner.finishWithResult();
            } else {
                owner.showToast("签收失败", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // A reply without a "success" key ends here, with a toast asking the user to contact
            // the administrator rather than the plain failure text.
            e.printStackTrace();
            owner.showToast("签收失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
    
    @Override
    public void onResponse(Object response) {
        // The cast means this listener only fits a request whose reply is a JSONObject.
        handleSignResponse((JSONObject) response);
    }
}
