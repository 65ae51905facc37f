/*
 * Handles the server's task-list reply. A false success flag shows the server message, an empty
 * page ends paging or shows the empty state, and a page of data is merged into taskJson and shown
 * through the adapter chosen by taskType. It reads and writes the task screen's currentPage,
 * pendingCount, dataCount and emptyFlag, which the refresh, search and filter listeners reset
 * before each loadTasks.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.SendTaskAdapter;
import com.adapter.SubordinateTaskAdapter;
import com.adapter.TaskListAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskListResponseListener
implements Response.Listener<JSONObject> {
    final TaskActivity activity;

    TaskListResponseListener(TaskActivity a) {
        this.activity = a;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.parseResponse(response);
    }

    private void parseResponse(JSONObject response) {
        Log.d("\u4efb\u52a1\u6570\u636e", response.toString());
        // The progress dialog is hidden first, so it closes on every path, including a JSON error.
        this.activity.dismissProgress();
        try {
            // Only the exact string true counts as success.
            if (response.getString("success").equals("true")) {
                JSONArray taskData = response.getJSONArray("data");
                if (taskData.length() <= 0) {
                    // More than 2 rows counts as a list that already shows tasks.
                    if (this.activity.taskList.getCount() > 2) {
                        // On page 1, empty data shows a toast and currentPage is set back to
                        // pendingCount. A pendingCount of 0 is first raised to 1, so currentPage
                        // ends as 1.
                        if (this.activity.currentPage == 1) {
                            this.activity.showToast("\u65e0\u6700\u65b0\u6570\u636e\u4e86", Toast.LENGTH_SHORT);
                            if (this.activity.pendingCount == 0) {
                                this.activity.pendingCount = 1;
                            }
                            this.activity.currentPage = this.activity.pendingCount;
                        } else {
                            // On a later page, empty data means the end, so pull-to-load is turned
                            // off.
                            this.activity.taskList.setPullLoadEnable(false);
                            this.activity.showNoMoreData();
                        }
                    } else {
                        // With 2 or fewer rows nothing is shown, so the empty state appears.
                        // emptyFlag 1 then makes the retry tap do nothing.
                        this.activity.taskList.setPullLoadEnable(true);
                        this.activity.showEmptyState(this.activity.getResources().getString(R.string.loading_nodata));
                        this.activity.emptyFlag = 1;
                    }
                } else {
                    // Page-1 data is merged in front of the existing array and later pages behind
                    // it. When rows already show on page 1, currentPage also moves to
                    // pendingCount.
                    if (this.activity.currentPage == 1) {
                        if (this.activity.taskList.getCount() > 2) {
                            this.activity.currentPage = this.activity.pendingCount;
                        }
                        this.activity.taskJson = JsonUtils.mergeArrays(taskData, this.activity.taskJson);
                    } else {
                        this.activity.taskJson = JsonUtils.mergeArrays(this.activity.taskJson, taskData);
                    }
                    // Types 0 and 1 have their own adapters and types 2 and 3 share one. Any other
                    // type leaves the current adapter in place.
                    if (this.activity.taskType == 0) {
                        TaskListAdapter adapter = new TaskListAdapter(this.activity, this.activity.taskJson, this.activity.uiHandler);
                        this.activity.taskList.setAdapter(adapter);
                    } else if (this.activity.taskType == 1) {
                        SendTaskAdapter adapter2 = new SendTaskAdapter(this.activity, this.activity.taskJson, this.activity.uiHandler);
                        this.activity.taskList.setAdapter(adapter2);
                    } else if (this.activity.taskType == 2) {
                        SubordinateTaskAdapter adapter3 = new SubordinateTaskAdapter(this.activity, this.activity.taskJson, this.activity.uiHandler);
                        this.activity.taskList.setAdapter(adapter3);
                    } else if (this.activity.taskType == 3) {
                        SubordinateTaskAdapter adapter4 = new SubordinateTaskAdapter(this.activity, this.activity.taskJson, this.activity.uiHandler);
                        this.activity.taskList.setAdapter(adapter4);
                    }
                    // The scroll target is 0 after a refresh or filter change, or the old row
                    // count minus one after loading more.
                    this.activity.taskList.setSelection(this.activity.dataCount);
                }
            } else {
                // Pull-to-load stays on so the user can try the same page again.
                this.activity.taskList.setPullLoadEnable(true);
                this.activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            this.activity.taskList.setPullLoadEnable(true);
            this.activity.showToast("\u52a0\u8f7d\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!", Toast.LENGTH_SHORT);
        }
    }
}
