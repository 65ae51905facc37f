/*
 * Listens for the broadcast named by the activity's actionName. On a match, it forwards all extras
 * of that broadcast to the send-result screen, which is started for a result.
 */
package com.gallemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydenix.ui.SendResult10;

/**
 * 接收人员选择结果广播，打开发送结果界面
 */
class SendResultReceiver2 extends BroadcastReceiver {

    final SingleApprovedActivity_Jpush activity;

    SendResultReceiver2(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared with actionName when the broadcast arrives, so the receiver
        // follows the activity's current value.
        if (intent.getAction().equals(activity.actionName)) {
            Bundle bundle = intent.getExtras();
            Intent rsSend = new Intent(activity, SendResult10.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            rsSend.putExtras(bundle);
            // Uses the same request code, 299, as UserChooseHandler when it opens this screen.
            activity.startActivityForResult(rsSend, 299);

        }
    }
}
