/*
 * Handles the JSON reply to AddNewEmail's automatic email verification. On success it reports
 * authorization success and exits with add state "true". On a refusal or an unparsable reply it
 * turns autoDetect off and shows the server settings layout. The next submit in
 * SubmitClickListener then requires manual server details and calls authorizeAccount instead of
 * verifyAccount.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class EmailVerifyResponseListener implements Response.Listener {
    final AddNewEmail owner;

    EmailVerifyResponseListener(AddNewEmail paramAddNewEmail) {
        owner = paramAddNewEmail;
    }

    public void handleVerifyResponse(JSONObject response) {
        Log.d("授权登录返回数据", response.toString());
        owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                owner.showToast("授权成功", Toast.LENGTH_LONG);
                owner.exitWithAddState("true");
            } else {
                // Clearing autoDetect together with showing the server fields keeps the visible
                // form and the submit path in step.
                owner.autoDetect = false;
                owner.serverInfoLayout.setVisibility(View.VISIBLE);
                owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
                return;
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            owner.autoDetect = false;
            owner.showToast("邮箱验证失败，请联系管理员", Toast.LENGTH_SHORT);
            owner.serverInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(Object paramObject) {
        handleVerifyResponse((JSONObject) paramObject);
    }
}
