/*
 * Handles the delete reply: logs it, closes the progress dialog, and lets its "success" field
 * decide the outcome.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销删除响应监听器
 */
class OtherReimburseDeleteResponseListener implements Response.Listener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseDeleteResponseListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    public void handleDeleteResponse(JSONObject response) {
        Log.d("删除返回数据：", response.toString());
        owner.dismissProgress();
        try {
            // Only the exact string "true" counts as success. It sets sendState to "sendOK", so
            // the action listener refuses further clicks, then calls finishWithResult. Any other
            // value shows a plain failure toast.
            if (response.getString("success").equals("true")) {
                owner.showToast("删除成功", Toast.LENGTH_LONG);
                owner.sendState = "sendOK";
                owner.finishWithResult();
            } else {
                owner.showToast("删除失败", Toast.LENGTH_SHORT);
            } 
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
    
    @Override
    public void onResponse(Object response) {
        // The cast means this listener only fits a request whose reply is a JSONObject.
        handleDeleteResponse((JSONObject) response);
    }
}
