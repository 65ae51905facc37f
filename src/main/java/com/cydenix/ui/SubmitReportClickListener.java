/*
 * Gathers a report and submits it when the send button is tapped. Task records are saved, read
 * back and serialized as a JSON array of title, status and resume. Unless the tap is throttled,
 * the trimmed summary must be non-empty and at least one receive person must be stored. Otherwise
 * a toast asks for the missing input.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitReportClickListener implements View.OnClickListener {
    final SendReport report;

    SubmitReportClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // Saving first means the following query includes the current taskRecords.
        this.report.saveTaskRecords(this.report.taskRecords);
        RecordSet task = AppDataDao.querySendReports();
        if (task.getCount() <= 0) {
        }
        JSONArray taskArray = new JSONArray();
        int i = 0;
        // A row whose put fails is logged and left out, and an empty set yields "[]".
        while (i < task.getCount()) {
            JSONObject tmp = new JSONObject();
            try {
                tmp.put("title", task.getString(i, "title"));
                tmp.put("status", task.getString(i, "status"));
                tmp.put("resume", task.getString(i, "resume"));
                taskArray.put(tmp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i++;
        }
        // This is built before the fast-click check, so even a throttled tap has already saved the
        // records.
        String taskData = taskArray.toString();
        // A tap that ClickThrottle.isFastClick flags as a repeat does nothing.
        if (!com.galvotec.ClickThrottle.isFastClick()) {
            // Only the summary is required. Experience and plan may be empty after trimming.
            String thisContent = this.report.contentsEdit.getText().toString().trim();
            if (thisContent.equals("")) {
                this.report.showToast("请填写工作总结", Toast.LENGTH_SHORT);
                return;
            }
            String thisExperience = this.report.suggestEdit.getText().toString().trim();
            if (!thisExperience.equals("")) {
            }
            String nextPlan = this.report.planEdit.getText().toString().trim();
            if (nextPlan.equals("")) {
            }
            RecordSet receivePersons = AppDataDao.queryReceivePersons();
            if (receivePersons.getCount() > 0) {
                // Only the first stored receiver's userid is used, however many are stored.
                String receiverIds = receivePersons.getString(0, "userid");
                RecordSet commentPersons = AppDataDao.queryZhihuiPersons();
                commentPersons.getCount();
                // Each comment person becomes {"userId": id}, so ids 3 and 5 give
                // [{"userId":"3"},{"userId":"5"}].
                JSONArray personArray = new JSONArray();
                int j = 0;
                while (j < commentPersons.getCount()) {
                    JSONObject tmpObj = new JSONObject();
                    try {
                        tmpObj.put("userId", commentPersons.getString(j, "userid"));
                        personArray.put(tmpObj);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    j++;
                }
                // "0" sends the report, "1" saves it as a draft
                this.report.submitReport(receiverIds, taskData, personArray.toString(), thisContent, thisExperience, nextPlan, "0");
                return;
            }
            this.report.showToast("请选择点评人", Toast.LENGTH_SHORT);
        }
    }
}
