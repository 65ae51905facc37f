/*
 * Fills the task form from a saved-task reply. The whole reply is logged at error level. When
 * success is "true" and data is not empty, only the first entry is read. Its taskName and
 * taskDetail are kept in savedTitle and savedInfo and copied into the title and detail inputs.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskInfoResponseListener implements Response.Listener<JSONObject> {
    final SendTask task;

    TaskInfoResponseListener(SendTask task) {
        this.task = task;
    }

    public void parseTaskInfo(JSONObject jsonObject) {
        Log.e("SendTask", jsonObject.toString());
        try {
            if (jsonObject.getString("success").equals("true")) {
                JSONArray data = jsonObject.getJSONArray("data");
                // An empty data array, or success other than "true", leaves both the fields and
                // the inputs untouched.
                if (data.length() > 0) {
                    JSONObject taskJsonItem = data.getJSONObject(0);
                    this.task.savedTitle = taskJsonItem.getString("taskName");
                    // If taskDetail is missing, savedTitle is already set but neither input is
                    // updated, because the exception skips the remaining lines.
                    this.task.savedInfo = taskJsonItem.getString("taskDetail");
                    this.task.titleEdit.setText(this.task.savedTitle);
                    this.task.infoEdit.setText(this.task.savedInfo);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        parseTaskInfo(response);
    }
}
