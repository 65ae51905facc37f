/*
 * Handles the send button: it checks the report text and the chosen reviewer, builds the
 * notified-user JSON and calls submitReport with draft flag "0". The keyboard is hidden first, and
 * taps that ClickThrottle reports as fast clicks do nothing. An empty text or a missing reviewer
 * shows a toast and sends nothing.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitClickListener3 implements View.OnClickListener {
    final SendTempReportActivity activity;
    SubmitClickListener3(SendTempReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(activity.sendButton);
        if (!com.galvotec.ClickThrottle.isFastClick()) {
            final String content = activity.reportContentEdit.getText().toString().trim();
            if (content.equals("")) {
                activity.showToast("请填写汇报内容", Toast.LENGTH_SHORT);
            } else {
                // Only the first stored reviewer record is used, even if several are stored.
                RecordSet receivePersons = AppDataDao.queryReceivePersons();
                final String receiverId;
                if (receivePersons.getCount() > 0) {
                    receiverId = receivePersons.getString(0, "userid");
                } else {
                    activity.showToast("请选择点评人", Toast.LENGTH_SHORT);
                    return;
                }
                RecordSet zhihuiPersons = AppDataDao.queryZhihuiPersons();
                zhihuiPersons.getCount();
                JSONArray zhihuiPersonsArray = new JSONArray();
                // This builds one object per notified user; for example, users u1 and u2 give
                // [{"userId":"u1"},{"userId":"u2"}]. A JSONException drops only that user.
                for (int i = 0; i < zhihuiPersons.getCount(); i++) {
                    JSONObject tmpObject = new JSONObject();
                    try {
                        tmpObject.put("userId", zhihuiPersons.getString(i, "userid"));
                        zhihuiPersonsArray.put(tmpObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String watchersJson = zhihuiPersonsArray.toString();
                activity.submitReport(receiverId, watchersJson, content, "0");
            }
        }
    }

}
