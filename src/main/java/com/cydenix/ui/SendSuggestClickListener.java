package com.cydenix.ui;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;

/**
 * Validates the suggestion form and submits it with send type "0".
 */
class SendSuggestClickListener implements View.OnClickListener {
    final SendSuggest outer;
    SendSuggestClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {

        outer.hideSoftInput(outer.sendButton);
        if(!com.galvotec.ClickThrottle.isFastClick()) {
            String s = outer.contentEdit.getText().toString().trim();
            // Content is trimmed first, so whitespace-only text counts as empty.
            if( s.equals("")) {
                outer.showToast("请填写建议内容", 0);
                return;
            }
            // Each selected standard becomes {"standId": ...}. With none selected, "[]" is still
            // submitted.
            RecordSet recordset = AppDataDao.queryRunStandards();
            recordset.getCount();
            JSONArray jsonArray = new JSONArray();
            for(int i = 0; i < recordset.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("standId", recordset.getString(i, "stdid"));
                    jsonArray.put(jsonObject);
                } catch(JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }

            String s1 = jsonArray.toString();
            RecordSet recordset1 = AppDataDao.queryReceivePersons();
            // At least one receiver is required, but only the first row's userid is sent.
            if(recordset1.getCount() <= 0) {
                outer.showToast("请选择接收人", 0);
                return;
            }
            String s2 = recordset1.getString(0, "userid");
            // Notified people are optional; with none, "[]" is sent.
            RecordSet recordset2 = AppDataDao.queryZhihuiPersons();
            recordset2.getCount();
            JSONArray jsonarray1 = new JSONArray();
            for(int i1 = 0; i1 < recordset2.getCount(); i1++) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("userId", recordset2.getString(i1, "userid"));
                    jsonarray1.put(jsonObject1);
                } catch(JSONException jsonexception2) {
                    jsonexception2.printStackTrace();
                }
            }

            String s3 = jsonarray1.toString();
            // Argument order is receiver id, standards JSON, notified JSON, content, send type.
            outer.submitSuggest(s2, s1, s3, s, "0");
        }
    }
}
