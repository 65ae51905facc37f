package com.cydenix.ui;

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
                activity.showToast("点评成功", 0);
                activity.sendState = "sendOK";
                activity.finishWithResult();
            } else {
                activity.showToast(response.getString("message"), 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("点评出错，请联系管理员", 0);
        }
    }

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
