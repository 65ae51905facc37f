/*
 * Handles the JSON reply to a CompanyDetail request. It closes the progress indicator, toasts the
 * reply's "message" and, only when "success" equals "true", requests the department list again so
 * the screen shows the change.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ActionResultListener implements Response.Listener<JSONObject> {
    final CompanyDetail companyDetail;

    ActionResultListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onResponse(JSONObject response) {
        companyDetail.dismissProgress();//关闭进度条
        try {
            companyDetail.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            if ("true".equals(response.getString("success"))) {
                companyDetail.loadDepartments();//获取部门列表
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
