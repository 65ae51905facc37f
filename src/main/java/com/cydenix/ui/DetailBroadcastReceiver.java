/*
 * Listens on the detail page for the page's own broadcast action. It forwards that broadcast's
 * extras unchanged to the result page, which is opened for an answer under request code 299.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class DetailBroadcastReceiver extends BroadcastReceiver {
    final OtherReimburseDetail activity;

    DetailBroadcastReceiver(OtherReimburseDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // ProcessChooseUserHandler hands this same action string to the person-choosing screen as
        // broadSign. Broadcasts with any other action are ignored.
        if (intent.getAction().equals(activity.broadcastAction)) {

            Bundle bl = intent.getExtras();

            // 转到处理结果页
            Intent doIntent = new Intent(activity, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            doIntent.putExtras(bl);
            activity.startActivityForResult(doIntent, 299);

        }
    }
}
