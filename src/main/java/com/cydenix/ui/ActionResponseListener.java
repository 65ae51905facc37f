/*
 * Handles the JSON reply to a CompanyDetail action request. It closes the progress indicator,
 * shows the reply's "message" as a toast, and reloads the department list when "success" is the
 * string "true".
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ActionResponseListener implements Response.Listener<JSONObject> {
    final CompanyDetail companyDetail;

    ActionResponseListener(CompanyDetail cd) {
        companyDetail = cd;
    }

    @Override
    public void onResponse(JSONObject response) {
        companyDetail.dismissProgress();//关闭进度条
        try {
            // If "message" or "success" is missing, a JSONException skips the remaining steps, so
            // neither toast nor reload follows and only the stack trace is printed.
            companyDetail.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            if ("true".equals(response.getString("success"))) {
                companyDetail.loadDepartments();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
