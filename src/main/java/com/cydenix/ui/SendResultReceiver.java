/*
 * Turns the activity's own broadcast into a SendResult10 screen. When the action equals
 * activity.broadcastAction, the broadcast's extras are copied into an intent started for a result
 * with request code 299, the same code FlowDataHandler uses.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class SendResultReceiver extends BroadcastReceiver {

    final SingleApprovedActivity activity;

    SendResultReceiver(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(activity.broadcastAction)) {
            //接收发送结果信息
            Bundle noticeBundle = intent.getExtras();
            Intent sendNoticeIntent = new Intent(activity,
                    SendResult10.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sendNoticeIntent.putExtras(noticeBundle);
            activity.startActivityForResult(sendNoticeIntent, 299);
        }
    }
}
