/*
 * Handles the JSON reply for the Receive_Person person list. When success is "true" and rows
 * exist, it parses them, sorts them and binds them to a new ColleagueChooseAdapter. When success
 * is "true" and no rows exist, it shows an empty-state message. Any other reply shows the server's
 * message as a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.ColleagueChooseAdapter;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReceivePersonDataListener implements Response.Listener<JSONObject> {
    final Receive_Person activity;

    ReceivePersonDataListener(Receive_Person activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject response) {
        // The progress dialog closes first, so it goes away on every outcome, including a parse
        // failure.
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray arr = response.getJSONArray("data");
                // An empty data array sets personPage to 1 and shows the loading_nodata string
                // instead of building an adapter.
                if (arr.length() <= 0) {
                    activity.personPage = 1;
                    activity.showPersonEmpty(activity.getResources().getString(R.string.loading_nodata));
                } else {
                    activity.allPersons = activity.parseUserList(arr);
                    // Sorting with personComparator happens before the adapter is built, so the
                    // list shows rows in that order.
                    Collections.sort(activity.allPersons, activity.personComparator);
                    activity.personAdapter = new ColleagueChooseAdapter(activity, activity.allPersons, activity.handler);
                    activity.choosePersonListView.setAdapter(activity.personAdapter);
                    activity.refreshSelectedCount();
                }
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("\u52a0\u8f7d\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!", Toast.LENGTH_SHORT);
        }
    }

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
		
	}
}
