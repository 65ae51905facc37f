/*
 * Handles the department list reply for Email_CpyPerson. An empty data array sets deptCount to 1
 * and shows the empty view. A non-empty array is cached, parsed, sorted and bound to a new
 * DeptAdapter, after which the selection summary is refreshed. A failure reply shows the server's
 * message, and a JSON error shows a generic query-failed toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DeptAdapter;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptResponseListener implements com.android.volley.Response.Listener {
    final Email_CpyPerson owner;

    DeptResponseListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    public void handleResponse(JSONObject response) {
        Log.d("部门数据", response.toString());
        this.owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray array = response.getJSONArray("data");
                if (array.length() <= 0) {
                    // deptCount 1 makes DeptPanelClickListener ignore taps on the empty panel, so
                    // an empty result is not fetched again from there.
                    this.owner.deptCount = 1;
                    this.owner.showDeptEmpty(this.owner.getResources().getString(R.string.loading_nodata));
                    return;
                }
                // The raw array is kept because DeptUserLoadHandler later searches it by deptId to
                // find a department's users.
                this.owner.cachedJsonArray = array;
                this.owner.deptList = this.owner.parseDepartments(array);
                // Sorting happens before the adapter is built, so rows appear in deptComparator
                // order.
                Collections.sort(this.owner.deptList, this.owner.deptComparator);
                this.owner.deptAdapter = new DeptAdapter(this.owner, this.owner.deptList, this.owner.refreshHandler);
                this.owner.chooseDeptListView.setAdapter(this.owner.deptAdapter);
                this.owner.updateSelectionSummary();
                return;
            }
            this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing success, data or message key ends up here.
            this.owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
