/*
 * Handles the JSON reply to a RegistDetail request. A success value of "true" opens the activity's
 * success dialog. Any other value shows the message field as a toast, and a parse error shows a
 * fixed toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegistDetailSubmitListener implements Response.Listener<JSONObject> {
    final RegistDetail activity;

    RegistDetailSubmitListener(RegistDetail activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject response) {
        // The progress dialog closes before parsing, so it never stays open after a reply arrives.
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                // 弹出窗口
                activity.showSuccessDialog();
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("请求错误，请稍后再试!", Toast.LENGTH_SHORT);
        }
    }

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
		
	}
}
