/*
 * Opens the detail screen for the tapped task row. It passes the row's taskId with type 1,
 * OpenType 1, an empty operate and a fixed title.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class TaskItemClickListener2
implements AdapterView.OnItemClickListener {
    final TaskActivity activity;

    TaskItemClickListener2(TaskActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String taskId = "";
        try {
            // The row position is reduced by one before indexing taskJson, so row 1 reads entry 0.
            JSONObject item = this.activity.taskJson.getJSONObject(position -= 1);
            taskId = item.getString("taskId");
            item.getString("content");
        }
        catch (JSONException exception) {
            exception.printStackTrace();
            // If taskId was never read, the tap is dropped. If only the content lookup failed, the
            // taskId already read still opens the screen.
            if (taskId.length() == 0) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("taskId", taskId);
        bundle.putString("operate", "");
        bundle.putString("title", "\u8ba1\u5212\u4efb\u52a1");
        bundle.putInt("OpenType", 1);
        Intent intent = new Intent(this.activity, TaskDetailMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
