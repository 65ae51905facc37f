/*
 * Volley success callback for the full work type list. On success it parses the data array into
 * items, sorts them with the pinyin comparator, and shows them through a new WorkTypeAdapter2 that
 * is given the activity's handler. An empty array shows the no-data text instead. A false success
 * or a JSON error only shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.adapter.WorkTypeAdapter2;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkTypeListResponseListener implements Response.Listener {
    final Work_Type workType;

    WorkTypeListResponseListener(Work_Type activity) {
        workType = activity;
    }

    public void handleWorkTypeList(JSONObject responseData) {
        JSONArray dataArray;
        workType.dismissProgress();
        try {
            if (responseData.getString("success").equals("true")) {
                dataArray = responseData.getJSONArray("data");
                if (dataArray.length() <= 0) {
                    // pageIndex 1 marks the list as loaded with no data, so
                    // WorkTypeListToggleListener will not reload it.
                    workType.pageIndex = 1;
                    workType.showTypeEmpty(workType.getResources().getString(R.string.loading_nodata));
                    return;
                }
                workType.allItems = workType.parseWorkTypes(dataArray);
                // Sorting happens before the adapter is built, so the rows appear in comparator
                // order.
                Collections.sort(workType.allItems, workType.pinyinComparator);
                workType.adapter = new WorkTypeAdapter2(workType, workType.allItems, workType.handler);
                workType.typeListView.setAdapter(workType.adapter);
                // ticks the type already picked, e.g. on 最近
                workType.adapter.syncSelected(workType.workTypeId);
                return;
            }
            workType.showToast(responseData.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            workType.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleWorkTypeList((JSONObject) response);
    }
}
