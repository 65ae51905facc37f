/*
 * Handles the department list reply. It hides the progress indicator, then shows a no-data message
 * for an empty array or builds a sorted adapter from the parsed departments. When success is not
 * "true", it toasts the server's message instead.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.AddressListAdapter;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部门列表数据接收回调
 */
class AddressListResponseListener implements Response.Listener {
    private final AddressList list;

    AddressListResponseListener(AddressList list) {
        this.list = list;
    }

    public void handleAddressData(JSONObject data) {

        list.dismissProgress();
        try {
            if (data.getString("success").equals("true")) {
                JSONArray depts = data.getJSONArray("data");
                // An empty data array sets deptPage to 1 and shows the no-data text; the list
                // view's adapter is not touched.
                if (depts.length() <= 0) {
                    list.deptPage = 1;
                    list.showDeptEmpty(list.getResources().getString(R.string.loading_nodata));
                } else {
                    list.deptList = list.parseDepartments(depts);
                    // The sort runs before the adapter is created, so the adapter gets deptList
                    // already in deptComparator order.
                    Collections.sort(list.deptList, list.deptComparator);
                    list.deptAdapter = new AddressListAdapter(list, list.deptList);
                    list.deptListView.setAdapter(list.deptAdapter);
                }
            } else {
                list.showToast(data.getString("message"), Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            // A missing success, message or data key, or a value of the wrong type, ends here with
            // a generic failure toast.
            e.printStackTrace();
            list.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject data = (JSONObject)response;
        handleAddressData(data);

    }
}
