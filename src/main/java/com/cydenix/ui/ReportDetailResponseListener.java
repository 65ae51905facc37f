/*
 * Fills the report form from the detail request. When "success" is "true", the first "data"
 * entry's content, experience and next-plan texts are kept in savedContents, savedSuggest and
 * savedPlan, then shown in the three edit fields.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportDetailResponseListener implements Response.Listener<JSONObject> {
    final SendReport report;

    ReportDetailResponseListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            if (json.getString("success").equals("true")) {
                JSONArray data = json.getJSONArray("data");
                // An empty array or a non-true success leaves everything untouched. If "nextPlan"
                // is missing, the first two saved fields are already set when the throw occurs,
                // but no edit field is updated.
                if (data.length() > 0) {
                    JSONObject obj = data.getJSONObject(0);
                    this.report.savedContents = obj.getString("thisContent");
                    this.report.savedSuggest = obj.getString("thisExperience");
                    this.report.savedPlan = obj.getString("nextPlan");
                    this.report.contentsEdit.setText(this.report.savedContents);
                    this.report.suggestEdit.setText(this.report.savedSuggest);
                    this.report.planEdit.setText(this.report.savedPlan);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
