/*
 * Parses the colleague-list reply. Progress is hidden first. An empty array shows the no-data
 * message, a filled one becomes a sorted ColleagueAdapter on personListView, and a false success
 * flag toasts the server message. The sorted persons and the adapter are kept on the owner, where
 * LLPersonIndexSectionListener looks up sections.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ColleagueAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LLPersonDeptResponseListener implements Listener<JSONObject> {
    final ChooseByLLPerson owner;

    LLPersonDeptResponseListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    public void parseResponse(JSONObject response) {
        owner.dismissProgress();
        try {
            String result = response.getString("success");
            // success must be the string "true"; missing keys throw JSONException and end in the
            // generic load-failure toast.
            if (result.equals("true")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() <= 0) {
                    // unusedTab 1 marks the colleague list as empty, so
                    // LLPersonToggleListClickListener skips reloads until
                    // LLPersonDeptClickListener clears it.
                    owner.unusedTab = 1;
                    owner.showPersonEmpty(owner.getResources().getString(R.string.loading_nodata));
                } else {
                    // 显示数据
                    owner.persons = owner.parseUsers(data);
                    // 给list排序
                    Collections.sort(owner.persons, owner.personComparator);
                    owner.personAdapter = new ColleagueAdapter(owner,
                            owner.persons, owner.uiHandler);
                    owner.personListView.setAdapter(owner.personAdapter);
                    // refreshState runs only after the new adapter is attached to personListView.
                    owner.refreshState();// 刷新状态
                }
            } else {
                owner.showToast(response.getString("message"),
                        Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("加载数据失败，请联系管理员!",
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

}
