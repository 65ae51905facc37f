/*
 * Handles the recent-contacts reply for Email_CpyPerson. An empty data array sets nearCount to 1
 * and shows the no-recent-data text. A non-empty array is bound to a new DeptUserAdapter with
 * uiHandler, and the selection summary is refreshed. A failure reply shows the server's message,
 * and a JSON error shows a generic query-failed toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DeptUserAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecentPersonResponseListener implements com.android.volley.Response.Listener {
    final Email_CpyPerson owner;

    RecentPersonResponseListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    public void handleResponse(JSONObject response) {
        Log.d("最近人", response.toString());
        this.owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray array = response.getJSONArray("data");
                if (array.length() <= 0) {
                    // nearCount 1 makes PersonPanelClickListener ignore taps on the empty panel;
                    // RecentTabClickListener resets it to 0.
                    this.owner.nearCount = 1;
                    this.owner.showNearEmpty(this.owner.getResources().getString(R.string.loading_nodata_near));
                    return;
                }
                // Unlike the department list, the array is bound without parsing or sorting, so
                // rows keep the server's order.
                this.owner.nearAdapter = new DeptUserAdapter(this.owner, array, this.owner.uiHandler);
                this.owner.nearChooseListView.setAdapter(this.owner.nearAdapter);
                this.owner.updateSelectionSummary();
                return;
            }
            this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
