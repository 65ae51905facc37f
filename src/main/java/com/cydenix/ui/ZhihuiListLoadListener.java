/*
 * Volley success callback for the department list. A non-empty data array is parsed by the owner,
 * sorted with deptComparator, and bound through a new DeptAdapter that shares dataHandler, after
 * which the summary refreshes. An empty array sets deptTabIndex to 1 and shows the no-data text. A
 * false success or a JSON error only shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.DeptAdapter;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 解析部门列表，排序后绑定到部门适配器，异常时提示。
class ZhihuiListLoadListener implements com.android.volley.Response.Listener {

    final Choose_Zhihui owner;

    ZhihuiListLoadListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    public void handleResponse(JSONObject jsonObject) {
        owner.dismissProgress();
        try {
            if (jsonObject.getString("success").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    // The value 1 stops ZhihuiListTabClickListener from reloading this tab until
                    // ZhihuiTabByDeptClickListener sets it back to 0 when the list is empty.
                    owner.deptTabIndex = 1;
                    owner.showDeptEmpty(owner.getResources().getString(R.string.loading_nodata));
                } else {
                    owner.deptList = owner.parseDepts(jsonArray);
                    // The list is sorted in place before it is given to the adapter, so the
                    // adapter receives it in the comparator's order.
                    Collections.sort(owner.deptList, owner.deptComparator);
                    owner.deptAdapter = new DeptAdapter(owner, owner.deptList, owner.dataHandler);
                    owner.deptListView.setAdapter(owner.deptAdapter);
                    owner.updateSelectionSummary();
                }
            } else {
                owner.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
