package com.ralritor.ui.email;

import android.util.Log;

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
        owner.dismissProgress();
        try {
            if (response.getString("success").equals(
                    "true")) {
                owner.showToast("授权成功", 1);
                owner.exitWithAddState("true");
                return;
            }

            owner.showToast(
                    response.getString("message"), 0);
            return;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            owner.showToast("授权失败，请联系管理员", 0);
        }
    }

    @Override
    public void onResponse(Object paramObject) {
        handleAuthResponse((JSONObject) paramObject);
    }
}
