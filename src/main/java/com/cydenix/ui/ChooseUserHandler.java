/*
 * Takes the chosen process step as JSON from a message and stores its id on the activity as
 * processId. It then opens BaoXiaoStepChooseUser with the raw JSON, using request code 129.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseUserHandler extends Handler {
    final MainReimburse activity;

    ChooseUserHandler(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The payload must be a JSON object with an "id" key. Otherwise a toast shows and no
        // screen opens.
        String backData = message.getData().getString("jsbackdata");
        try {
            // Only the id key is read. If it is missing, the exception comes before the
            // assignment, so processId keeps its earlier value.
            this.activity.processId = new JSONObject(backData).getString("id");
            Bundle bundle = new Bundle();
            // The whole original JSON is forwarded, not only the id.
            bundle.putString("userdata", backData);
            Intent intent = new Intent(this.activity, BaoXiaoStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 129);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        }
    }
}
