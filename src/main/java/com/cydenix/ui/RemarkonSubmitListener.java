/*
 * Handles the JSON reply to a Remarkon comment submission. A success value of "true" shows a
 * toast, marks sendState as "sendOK" and closes the screen via finishWithResult. Other replies
 * show the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RemarkonSubmitListener implements Response.Listener<JSONObject> {
    final Remarkon activity;

    RemarkonSubmitListener(Remarkon activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject response) {
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                activity.showToast("点评成功", Toast.LENGTH_SHORT);
                // Setting sendState here is what makes RemarkonSubmitClick refuse a repeat
                // submission.
                activity.sendState = "sendOK";
                activity.finishWithResult();
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("点评出错，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
