/*
 * Parses the JSON answer that fills Approver_Activity's nearList. On success with rows, it builds
 * a ScidUserAdapter over the raw array and passes it the owner's handler. An empty array marks
 * nearDataState as 1 and shows the no-data text. A failure answer shows the server message, and a
 * JSON error shows a load-failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.ScidUserAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptListResponseListener3 implements Response.Listener {
    final Approver_Activity owner;

    DeptListResponseListener3(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(Object response) {
		// The cast requires the request to deliver a JSONObject; any other body throws
		// ClassCastException.
		parseResponse((JSONObject) response);
	}

    public void parseResponse(JSONObject response) {
        // Progress is hidden before parsing, so every outcome below, including a JSON error,
        // clears it.
        this.owner.dismissProgress();

        try {
            // Android's getString coerces non-string values, so a JSON boolean true also matches
            // "true".
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() > 0) {
                    this.owner.nearAdapter = new ScidUserAdapter(this.owner, data, this.owner.handler);
                    this.owner.nearList.setAdapter(this.owner.nearAdapter);
                    this.owner.refreshSelectedCount();
                } else {
                    // ListModeClickListener checks for 1 and then skips reloading nearList.
                    this.owner.nearDataState = 1;
                    Approver_Activity.access$800(this.owner, this.owner.getResources().getString(R.string.loading_nodata_near));
                }
            } else {
                this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }

    }
}
