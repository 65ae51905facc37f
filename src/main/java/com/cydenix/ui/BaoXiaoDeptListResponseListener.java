/*
 * Turns the department-list reply into the screen's list. It hides progress, checks the success
 * flag, then shows the no-data state, fills a sorted adapter, or toasts the server message. The
 * sorted depts and the new adapter are stored on the owner, where the index-bar listener reads
 * deptAdapter.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DeptSimpleAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BaoXiaoDeptListResponseListener implements Listener<JSONObject> {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptListResponseListener(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    public void parseResponse(JSONObject response) {
        Log.d("报销选部门数据", response.toString());
        owner.dismissProgress();
        try {
            String result = response.getString("success");
            // success is compared as the string "true". A missing success, data or message key
            // throws JSONException, which ends in the catch toast.
            if (result.equals("true")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() <= 0) {
                    // currentIndex 1 marks the list as empty, which makes
                    // BaoXiaoDeptRefreshClickListener ignore later refresh taps.
                    owner.currentIndex = 1;
                    owner.showEmptyState(owner.getResources().getString(R.string.loading_nodata));
                } else {
                    // 显示数据
                    owner.depts = owner.parseDepts(data);
                    // 给list排序
                    Collections.sort(owner.depts, owner.deptComparator);
                    // The adapter is built only after the in-place sort, so it receives depts in
                    // comparator order; uiHandler is passed along with them.
                    owner.deptAdapter = new DeptSimpleAdapter(owner, owner.depts, owner.uiHandler);
                    owner.deptListView.setAdapter(owner.deptAdapter);
                }
            } else {
                owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }
}
