/*
 * Checks and sends a suggestion. After a throttle check it requires non-empty content and at least
 * one stored receiver, builds JSON arrays of the chosen standards and notify users from
 * AppDataDao, and calls submitSuggest with type "0".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;

class SendSuggestClickListener implements View.OnClickListener {
    final SendSuggest outer;
    SendSuggestClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {

        // The keyboard is hidden before the throttle check, so even a rejected fast second tap
        // closes it.
        outer.hideSoftInput(outer.sendButton);
        if(!com.galvotec.ClickThrottle.isFastClick()) {
            String content = outer.contentEdit.getText().toString().trim();
            if( content.equals("")) {
                outer.showToast("请填写建议内容", Toast.LENGTH_SHORT);
                return;
            }
            RecordSet recordset = AppDataDao.queryRunStandards();
            recordset.getCount();
            JSONArray jsonArray = new JSONArray();
            // Each row becomes {"standId": id}, so two standards give
            // [{"standId":"a"},{"standId":"b"}]; with none the result is "[]", which is still
            // sent.
            for(int i = 0; i < recordset.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("standId", recordset.getString(i, "stdid"));
                    jsonArray.put(jsonObject);
                } catch(JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }

            String standardJson = jsonArray.toString();
            RecordSet receiverSet = AppDataDao.queryReceivePersons();
            // Only the first receiver row's userid is sent, as a plain string rather than a JSON
            // array, even when several receivers are stored.
            if(receiverSet.getCount() <= 0) {
                outer.showToast("请选择接收人", Toast.LENGTH_SHORT);
                return;
            }
            String acceptUserId = receiverSet.getString(0, "userid");
            RecordSet notifySet = AppDataDao.queryZhihuiPersons();
            notifySet.getCount();
            JSONArray notifyArray = new JSONArray();
            for(int i = 0; i < notifySet.getCount(); i++) {
                JSONObject notifyUser = new JSONObject();
                try {
                    notifyUser.put("userId", notifySet.getString(i, "userid"));
                    notifyArray.put(notifyUser);
                } catch(JSONException jsonexception2) {
                    jsonexception2.printStackTrace();
                }
            }

            String notifyJson = notifyArray.toString();
            outer.submitSuggest(acceptUserId, standardJson, notifyJson, content, "0");
        }
    }
}
