/*
 * Parses the near-list response. It stores the up user's id in searchText and shows that user's
 * name row when the id is non-empty, then builds a LeaderAdapter for the near list from the data
 * entries. The first entry becomes selectedUserId instead of a row. If the success flag is not
 * "true", the server message is shown, and a JSON error shows a long toast. An empty data array
 * sets tabIndex to 1 and shows the near-empty state.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.adapter.LeaderAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserListResponseListener2 implements Response.Listener<JSONObject> {
    final SendTaskTo_HLevel level;

    UserListResponseListener2(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseUserList(response);
    }

    public void parseUserList(JSONObject jo) {
        this.level.dismissProgress();
        try {
            if (jo.getString("success").equals("true")) {
                JSONArray ja = jo.getJSONArray("data");
                this.level.searchText = jo.getString("upUserId");
                // The row is hidden first, so an earlier response's row does not stay visible when
                // upUserId is now empty.
                this.level.myUpPersonLayout.setVisibility(View.GONE);
                if (!this.level.searchText.equals("")) {
                    this.level.myUpPersonLayout.setVisibility(View.VISIBLE);
                    this.level.leaderNameText.setText(jo.getString("upUserName"));
                }
                if (ja.length() > 0) {
                    JSONArray jArray = new JSONArray();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObject = ja.getJSONObject(i);
                        // the first entry becomes the preselected approver and is left out of the list
                        if (i == 0) {
                            this.level.selectedUserId = jsonObject.getString("userId");
                        } else {
                            // Rewriting userId and userName requires both keys, so an entry
                            // missing either one throws and ends in the error toast.
                            jsonObject.put("userId", jsonObject.getString("userId"));
                            jsonObject.put("userName", jsonObject.getString("userName"));
                            jArray.put(jsonObject);
                        }
                    }
                    // With three entries, the first id is preselected and the adapter gets the
                    // other two. With one entry, the adapter is empty.
                    this.level.personAdapter = new LeaderAdapter(this.level, jArray, this.level.handler);
                    this.level.nearListView.setAdapter(this.level.personAdapter);
                    return;
                }
                this.level.tabIndex = 1;
                this.level.showNearEmpty(this.level.getResources().getString(R.string.loading_nodata_near));
                return;
            }
            this.level.showToast(jo.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException je) {
            je.printStackTrace();
            this.level.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }
}
