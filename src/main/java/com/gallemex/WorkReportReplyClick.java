/*
 * Opens Task_Reply from the work report screen for a top-level reply, sending an empty JSON array
 * as ReplyJSON and an empty parentReplyId.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Task_Reply;

import org.json.JSONArray;

class WorkReportReplyClick implements View.OnClickListener {
    final WorkReport_Jpush activity;
    WorkReportReplyClick(WorkReport_Jpush workreport_jpush) {
        activity = workreport_jpush;
    }

    @Override
    public void onClick(View v){
        // Inert while processedFlag is 0. Intype is 4 here, against 1 on the task detail screen;
        // sendUserId goes as acceptUserId and sendUser as toUserName.
        if(activity.processedFlag!=0){
            // FLAG_ACTIVITY_CLEAR_TOP is set here, while the Remarkon launch on the same screen
            // sets none.
            Intent it=(new Intent(activity,Task_Reply.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle=new Bundle();
            bundle.putInt("Intype", 4);
            bundle.putString("taskId", activity.taskId);
            bundle.putString("acceptUserId",activity.sendUserId);
            bundle.putString("ReplyJSON", new JSONArray().toString());
            bundle.putString("toUserName",activity.sendUser);
            bundle.putString("parentReplyId", "");
            it.putExtras(bundle);
            // Started for a result under request code 300, shared with the task detail reply
            // launch; the Remarkon launch uses 299.
            activity.startActivityForResult(it, 300);
        }
    }
}
