/*
 * Send button on SendTempReport that hides the keyboard and checks the text. It takes the reviewer
 * from stored receive persons and the notify scope from stored zhihui persons, then submits with
 * mode "0".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

class SendTempSubmitListener implements View.OnClickListener {
    final SendTempReport owner;

    SendTempSubmitListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideSoftInput(owner.inputView);
        if (DefaultApplication.checkNetwork()) {
            return;
        }

        String content = owner.contentEdit.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty.
        if (content.equals("")) {
            owner.showToast("请填写汇报内容", Toast.LENGTH_SHORT);
            return;
        }

        String markId = "";
        RecordSet dbSet = AppDataDao.queryReceivePersons();
        int dbCount = dbSet.getCount();
        if (dbCount > 0) {
            // Only row 0 becomes the reviewer, even when more persons are stored.
            markId = dbSet.getString(0, "userid");
        } else {
            owner.showToast("请选择点评人", Toast.LENGTH_SHORT);
            return;
        }

        // 知会范围人员，以 userId 列表的 JSON 提交
        dbSet = AppDataDao.queryZhihuiPersons();
        dbCount = dbSet.getCount();
        JSONArray arr = new JSONArray();
        for (int i = 0; i < dbCount; i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("userId", dbSet.getString(i, "userid"));
                arr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: stored userids a and b give [{"userId":"a"},{"userId":"b"}]; with none stored
        // the scope is [] and the submit still goes ahead.
        String scopeJson = arr.toString();
        owner.submitReport(markId, scopeJson, content, "0");
    }
}
