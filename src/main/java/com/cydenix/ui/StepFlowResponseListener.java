/*
 * Handles the JSON reply that loads the step list for the step chooser. It dismisses the progress
 * dialog, then stores a non-empty "data" in users and fills the spinner. An empty array sets
 * noDataFlag to 1 and shows the no-data text. A non-true "success" toasts the server's "message",
 * and a parse failure toasts a fixed error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class StepFlowResponseListener implements Response.Listener<JSONObject> {
    final SendReimburseChooseStep step;

    StepFlowResponseListener(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void onResponse(JSONObject json) {
        this.step.dismissProgress();
        try {
            if (json.getString("success").equals("true")) {
                this.step.users = json.getJSONArray("data");
                if (this.step.users.length() > 0) {
                    this.step.fillSpinner(this.step.users);
                    return;
                }
                this.step.noDataFlag = 1;
                this.step.showEmpty(this.step.getResources().getString(R.string.loading_nodata));
                return;
            }
            this.step.showToast(json.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            this.step.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }
}
