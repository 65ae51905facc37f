/*
 * Volley success callback for the recent work type list. Each returned item becomes a row whose
 * parentname and name both take the item's name, and whose id is copied over. The rows feed a new
 * WorkTypeAdapter3 that is given the activity's handler. An empty array sets selectedTab to 1 and
 * shows the no-recent-data text. A false success or a JSON error shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.adapter.WorkTypeAdapter3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkTypeNearListResponseListener implements Response.Listener {
    final Work_Type workType;

    WorkTypeNearListResponseListener(Work_Type activity) {
        workType = activity;
    }

    public void handleNearList(JSONObject responseData) {
        JSONArray dataArray;
        workType.dismissProgress();
        try {
            if (responseData.getString("success").equals("true")) {
                dataArray = responseData.getJSONArray("data");
                if (dataArray.length() > 0) {
                    // The rows are built into a fresh array, so the adapter sees only the three
                    // keys set below.
                    JSONArray nearList = new JSONArray();
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Every item must carry a name and an id; one missing key sends the whole
                        // list to the catch toast, and no adapter is set.
                        JSONObject item = dataArray.getJSONObject(i);
                        JSONObject nearItem = new JSONObject();
                        // parentname repeats the item's own name, since no other field of the
                        // response is read for it.
                        nearItem.put("parentname", item.getString("name"));
                        nearItem.put("id", item.getString("id"));
                        nearItem.put("name", item.getString("name"));
                        nearList.put(nearItem);
                    }
                    workType.nearAdapter = new WorkTypeAdapter3(workType, nearList, workType.handler);
                    workType.nearListView.setAdapter(workType.nearAdapter);
                    // a reload after a failed one ticks the type picked meanwhile on 工作类型
                    workType.nearAdapter.syncSelected(workType.workTypeId);
                    return;
                }
                workType.selectedTab = 1;
                workType.showNearEmpty(workType.getResources().getString(R.string.loading_nodata_near));
                return;
            }
            workType.showToast(responseData.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            workType.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleNearList((JSONObject) response);
    }
}
