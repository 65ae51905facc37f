/*
 * Validates the SendNotice form and posts it. After hiding the keyboard and dropping rapid repeat
 * clicks, it requires a chosen type, a non-blank title, non-blank content and at least one stored
 * receiver; the first failed check shows a toast and stops. Receivers from
 * AppDataDao.queryZhihuiPersons become a JSON array of userId objects, which postNotice receives
 * with the trimmed content and title.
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

class SendNoticeSubmitClickListener implements View.OnClickListener {

    final SendNotice activity;

    SendNoticeSubmitClickListener(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(activity.inputView);
        // The keyboard is hidden before the throttle check, so even a dropped click closes it.
        if (com.galvotec.ClickThrottle.isFastClick()) return;

        if (activity.typeId.equals("") || activity.typeName.equals("")) {
            activity.showToast("请选择公告类别", Toast.LENGTH_SHORT);
            return;
        }

        String title = activity.titleEdit.getText().toString().trim();
        if (title.equals("")) {
            activity.showToast("请填写公告标题", Toast.LENGTH_SHORT);
            return;
        }

        String content = activity.contentEdit.getText().toString().trim();
        if (content.equals("")) {
            activity.showToast("请填写公告内容", Toast.LENGTH_SHORT);
            return;
        }
        String receivers = "";
        RecordSet rs = AppDataDao.queryZhihuiPersons();
        if (rs.getCount() > 0) {
            // Two stored rows with userid a and b give [{"userId":"a"},{"userId":"b"}].
            JSONArray mreceivers = new JSONArray();
            for (int i = 0; i < rs.getCount(); i++) {
                JSONObject mreceiver = new JSONObject();
                try {
                    mreceiver.put("userId", rs.getString(i, "userid"));
                    mreceivers.put(mreceiver);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            receivers = mreceivers.toString();
        } else {
            activity.showToast("请选择接收人", Toast.LENGTH_SHORT);
            return;
        }
        if (!activity.receiverName.equals("") && !activity.receiverId.equals("")) {
            activity.receiverNames.equals("");
        }

        activity.postNotice(receivers, content, title);
    }

}
