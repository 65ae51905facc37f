/*
 * Volley success callback for the nearby list. A non-empty data array becomes a DeptUserAdapter
 * bound to the nearby list, followed by a summary refresh. An empty array marks nearTabIndex as 1
 * and shows the no-data text. A false success or a JSON error only shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.ralritor.R;
import com.adapter.DeptUserAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 解析附近列表数据，成功时绑定到附近列表，异常时输出日志并提示。
class DeptListLoadListener implements com.android.volley.Response.Listener {

    final Choose_Zhihui owner;

    DeptListLoadListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    public void handleResponse(JSONObject jsonObject) {
        owner.dismissProgress();
        try {
            if (jsonObject.getString("success").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    // The value 1 marks the nearby tab as having no data; ZhihuiListTabListener
                    // skips reloading while nearTabIndex is 1, and ZhihuiResetClickListener sets
                    // it back to 0.
                    owner.nearTabIndex = 1;
                    owner.showNearEmpty(owner.getResources().getString(R.string.loading_nodata_near));
                } else {
                    owner.nearAdapter = new DeptUserAdapter(owner, jsonArray, owner.uiHandler);
                    owner.nearListView.setAdapter(owner.nearAdapter);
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
