/*
 * Parses the person-list response into personList, sorts it with pinyinComparator and binds a new
 * LeaderListAdapter, which the letter index and the approver tick rely on. If the success flag is
 * anything other than "true", the server's message is shown. A JSON parse error shows a long
 * toast. An empty data array sets selectedCount to 1 and shows the no-data state.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.LeaderListAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SortedListResponseListener implements Response.Listener<JSONObject> {
    final SendTaskTo_HLevel level;

    SortedListResponseListener(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseSortedList(response);
    }

    public void parseSortedList(JSONObject jo) {
        Log.d("上级数据", jo.toString());
        this.level.dismissProgress();
        try {
            if (jo.getString("success").equals("true")) {
                JSONArray ja = jo.getJSONArray("data");
                if (ja.length() <= 0) {
                    // With selectedCount at 1, ShowListClickListener2 does not refetch a list the
                    // server reported as empty.
                    this.level.selectedCount = 1;
                    this.level.showPersonEmpty(this.level.getResources().getString(R.string.loading_nodata));
                    return;
                }
                this.level.personList = this.level.parseUsers(ja);
                Collections.sort(this.level.personList, this.level.pinyinComparator);
                this.level.nearAdapter = new LeaderListAdapter(this.level, this.level.personList, this.level.handler);
                this.level.personListView.setAdapter(this.level.nearAdapter);
                // Ticks the approver already chosen, such as the preselected entry or the up user,
                // in the freshly built adapter.
                this.level.nearAdapter.syncChecked(this.level.selectedUserId);
                return;
            }
            this.level.showToast(jo.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException je) {
            je.printStackTrace();
            this.level.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }
}
