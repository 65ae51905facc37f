/*
 * Handles the process step's department and user reply. It logs the raw JSON and hides the
 * progress indicator. Then it shows a no-data message, installs a tree adapter over the
 * pinyin-sorted users, or toasts the server message. The adapter is given activity.handler
 * together with the sorted list.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DeptTreeAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程步骤部门和用户数据接收回调
 */
class ProcessUserResponseListener implements Response.Listener {

    private final ProcessRunStepChooseUser activity;
    ProcessUserResponseListener(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }
    public void handleUserData(JSONObject data){
        Log.d("流程步骤部门和用户数据：",data.toString());
        activity.dismissProgress();
        try {
            if (data.getString("success").equals("true")) {
                JSONArray users = data.getJSONArray("data");
                // An empty array sets selectedIndex to 1 and shows the no-data text, but leaves
                // whatever adapter the list view already had.
                if(users.length() <= 0){
                    activity.selectedIndex = 1;
                    activity.showNoData(activity.getResources().getString(R.string.loading_nodata));
                } else {
                    activity.userList = activity.parseUsers( users );
                    // Sorting with pinyinComparator comes before the adapter is created from
                    // userList, so the adapter is handed the list in that order.
                    Collections.sort(activity.userList, activity.pinyinComparator);
                    activity.userAdapter = new DeptTreeAdapter( activity, activity.userList, activity.handler );
                    activity.deptListView.setAdapter(activity.userAdapter);
                }

            }else{
                activity.showToast(data.getString("message"), Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            // Any missing key or wrong type in the reply ends here with a generic failure toast
            // and no change to the list.
            e.printStackTrace();
            activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject data = (JSONObject)response;
        handleUserData(data);

    }
}
