/*
 * Handles the JSON reply to AddNewEmail's authorization request. onResponse casts Volley's untyped
 * result to JSONObject and passes it to handleAuthResponse. That method logs the reply and hides
 * the progress indicator, then either reports success and exits with add state "true" or shows the
 * server's message.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseListener implements Response.Listener {
    final AddNewEmail owner;

    AuthResponseListener(AddNewEmail paramAddNewEmail) {
        owner = paramAddNewEmail;
    }

    public void handleAuthResponse(JSONObject response) {
        Log.d("服务器授权登录返回数据", response.toString());
        // Progress is dismissed before parsing, so it closes whether the reply succeeds, is
        // refused or is malformed.
        owner.dismissProgress();
        try {
            // Only the exact string "true" counts as success. A reply without "success" or
            // "message" throws JSONException and ends in the generic failure toast.
            if (response.getString("success").equals(
                    "true")) {
                owner.showToast("授权成功", Toast.LENGTH_LONG);
                owner.exitWithAddState("true");
                return;
            }

            owner.showToast(
                    response.getString("message"), Toast.LENGTH_SHORT);
            return;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            owner.showToast("授权失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object paramObject) {
        handleAuthResponse((JSONObject) paramObject);
    }
}
