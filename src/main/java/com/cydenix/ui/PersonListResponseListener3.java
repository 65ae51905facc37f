/*
 * Handles the all-persons reply for ConditionLLPersonOfProcess. For a non-empty array, it converts
 * the JSON into allPersons with parseUsers and sorts it with pinyinComparator. It then binds it to
 * personListView through a ColleagueAdapter given the activity's handler, and calls refreshState.
 * An empty array sets selectedCount to 1 and passes the no-data string to showPersonList. A failed
 * reply toasts its message, and bad JSON toasts a notice.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.ColleagueAdapter;

class PersonListResponseListener3 implements Response.Listener<JSONObject> {
    final ConditionLLPersonOfProcess conditionProcess;

    PersonListResponseListener3(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onResponse(JSONObject response) {
        conditionProcess.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray personArray = response.getJSONArray("data");
                if (personArray.length() <= 0) {
                    // selectedCount 1 marks an empty result, so ToggleNearbyClickListener skips
                    // reloading. ShowSearchClickListener resets it to 0 when the list has no rows.
                    conditionProcess.selectedCount = 1;
                    conditionProcess.showPersonList(conditionProcess.getResources().getString(R.string.loading_nodata));//未加载到人员数据
                } else {
                    //人员数据解析显示
                    conditionProcess.allPersons = conditionProcess.parseUsers(personArray);
                    // Sorting happens before the adapter is built, so the adapter receives rows
                    // already in comparator order.
                    Collections.sort(conditionProcess.allPersons, conditionProcess.pinyinComparator);//排序源数据
                    conditionProcess.personAdapter = new ColleagueAdapter(conditionProcess, conditionProcess.allPersons, conditionProcess.handler);
                    conditionProcess.personListView.setAdapter(conditionProcess.personAdapter);
                    conditionProcess.refreshState();
                }
            } else {
                conditionProcess.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            conditionProcess.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }
}
