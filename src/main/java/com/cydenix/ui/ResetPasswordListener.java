/*
 * Handles the password-reset response after hiding progress. Success shows a long toast and calls
 * scheduleLoginRedirect. A false success flag shows the server's message, and a missing key shows
 * a generic error toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordListener implements Response.Listener<JSONObject> {
    final Re_SetPassword activity;

    ResetPasswordListener(Re_SetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                activity.showToast("重置成功，请牢记您的新密码", Toast.LENGTH_LONG);
                // Navigation to login is not started here; it is left to the activity's
                // scheduleLoginRedirect.
                activity.scheduleLoginRedirect();
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            activity.showToast("重置错误，请联系管理员", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }
}
