/*
 * Volley success callback for the person list. A non-empty data array is parsed, sorted with
 * personComparator, and bound through a new ColleagueAdapter2 that shares uiHandler, after which
 * the summary refreshes. An empty array sets personTabIndex to 1 and shows the no-data text. A
 * false success or a JSON error only shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ColleagueAdapter2;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 解析人员列表数据，排序后绑定到人员适配器，异常时提示失败。
class ZhihuiUserLoadListener implements com.android.volley.Response.Listener {

    final Choose_Zhihui owner;

    ZhihuiUserLoadListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    public void handleResponse(JSONObject jsonObject) {
        owner.dismissProgress();
        try {
            if (jsonObject.getString("success").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    // The value 1 makes ZhihuiUserTabClickListener skip reloading until
                    // ZhihuiTabByUserClickListener sets it back to 0 when the list is empty.
                    owner.personTabIndex = 1;
                    owner.showPersonEmpty(owner.getResources().getString(R.string.loading_nodata));
                } else {
                    owner.personList = owner.parsePersons(jsonArray);
                    // The list is sorted in place before the adapter is built, so the adapter
                    // receives it in the comparator's order.
                    Collections.sort(owner.personList, owner.personComparator);
                    owner.personAdapter = new ColleagueAdapter2(owner, owner.personList, owner.uiHandler);
                    owner.personListView.setAdapter(owner.personAdapter);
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
