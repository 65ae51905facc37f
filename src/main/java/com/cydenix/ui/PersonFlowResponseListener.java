/*
 * Handles the JSON reply that loads the process list for the person chooser. The progress dialog
 * is dismissed first. A "success" of "true" stores "data" in departments and fills the spinner. An
 * empty array sets noDataFlag to 1 and shows the no-data text. Any other reply toasts the server's
 * "message", and a parse failure toasts a fixed error.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class PersonFlowResponseListener implements Response.Listener<JSONObject> {
    final SendReimburseChoosePerson person;

    PersonFlowResponseListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onResponse(JSONObject json) {
        Log.d("获取流程数据：", json.toString());
        this.person.dismissProgress();
        try {
            if (json.getString("success").equals("true")) {
                this.person.departments = json.getJSONArray("data");
                if (this.person.departments.length() > 0) {
                    this.person.fillSpinner(this.person.departments);
                    return;
                }
                // With the flag at 1, ShowPersonListClickListener ignores later taps.
                this.person.noDataFlag = 1;
                this.person.showEmpty(this.person.getResources().getString(R.string.loading_nodata));
                return;
            }
            this.person.showToast(json.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            this.person.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }
}
