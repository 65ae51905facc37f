/*
 * Volley response listener that loads a saved report's text into SendTempReport's editor. It takes
 * thisContent from the first data element and also keeps it in savedContent.
 */
package com.cydenix.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendTempDataLoadListener implements Response.Listener<JSONObject> {
    final SendTempReport owner;

    SendTempDataLoadListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String success = response.getString("success");
            // A success value other than "true", an empty data array or a missing key each leave
            // the editor untouched, because setText comes last.
            if (!success.equals("true")) {
                return;
            }

            JSONArray dataArr = response.getJSONArray("data");
            if (dataArr.length() <= 0) {
                return;
            }

            JSONObject dataObj = dataArr.getJSONObject(0);
            owner.savedContent = dataObj.getString("thisContent");
            owner.contentEdit.setText(owner.savedContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
