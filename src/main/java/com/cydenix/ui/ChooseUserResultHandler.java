/*
 * Takes the process step the user chose, given as JSON text under jsbackdata. It records the
 * step's id on the activity and opens the person-choosing screen with that same JSON, expecting an
 * answer under request code 129.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseUserResultHandler extends Handler {
    final OtherReimburseModify activity;

    ChooseUserResultHandler(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bl = msg.getData();
        String jsonData = bl.getString("jsbackdata");
        try {
            // Malformed text makes this constructor throw JSONException, and the catch shows the
            // error toast instead of opening the screen.
            JSONObject info = new JSONObject(jsonData);
            // processId is stored before the page opens. JSON without "id" shows a toast, and
            // nothing opens.
            activity.processId = info.getString("id");
            // 转到选择人员班理页面
            Bundle dealBl = new Bundle();
            // The unparsed string is forwarded, so the choosing screen receives the step exactly
            // as the dialog produced it.
            dealBl.putString("userdata", jsonData);

            Intent doIntent = new Intent(activity, BaoXiaoStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            doIntent.putExtras(dealBl);
            activity.startActivityForResult(doIntent, 129);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        }
    }
}
