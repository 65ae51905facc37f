/*
 * Parses the department-list reply for ChooseByDept. Progress is hidden first; then the reply
 * either shows the no-data message, fills a sorted DeptAdapter, or toasts the server's message.
 * Results are stored on the owner, where DeptIndexSectionListener reads deptAdapter.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.DeptAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptListResponseListener4 implements Listener<JSONObject> {
    final ChooseByDept owner;

    DeptListResponseListener4(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    public void parseResponse(JSONObject response) {
        owner.dismissProgress();
        try {
            String result = response.getString("success");
            // success is compared as the string "true". A missing success, data or message key
            // throws JSONException and ends in the generic failure toast.
            if (result.equals("true")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() <= 0) {
                    // currentIndex 1 records an empty result and makes DeptRefreshClickListener2
                    // ignore refresh taps afterwards.
                    owner.currentIndex = 1;
                    owner.showNoDataMessage(owner.getResources().getString(R.string.loading_nodata));
                } else {
                    // 显示数据
                    owner.depts = owner.parseDeptList(data);
                    // 给list排序
                    Collections.sort(owner.depts, owner.comparator);
                    // The adapter receives depts after the in-place sort, together with the
                    // owner's deptSelectHandler.
                    owner.deptAdapter = new DeptAdapter(owner, owner.depts, owner.deptSelectHandler);
                    owner.deptList.setAdapter(owner.deptAdapter);
                }
            } else {
                String message = response.getString("message");
                owner.showToast(message, Toast.LENGTH_SHORT);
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
