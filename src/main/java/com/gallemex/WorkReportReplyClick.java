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
        // flowId goes as acceptUserId and receiptId as toUserName.
        if(activity.processedFlag!=0){
            Intent it=(new Intent(activity,Task_Reply.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle=new Bundle();
            bundle.putInt("Intype", 4);
            bundle.putString("taskId", activity.taskId);
            bundle.putString("acceptUserId",activity.flowId);
            bundle.putString("ReplyJSON", new JSONArray().toString());
            bundle.putString("toUserName",activity.receiptId);
            bundle.putString("parentReplyId", "");
            it.putExtras(bundle);
            // The result returns under request code 300.
            activity.startActivityForResult(it, 300);
        }
    }
}
