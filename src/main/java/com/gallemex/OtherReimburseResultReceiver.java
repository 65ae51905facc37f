/*
 * Passes a matching broadcast on to SendResult11. When the action equals the owner's
 * broadcastAction, the broadcast's extras are put into a new intent started for request code 299.
 */
package com.gallemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydenix.ui.SendResult11;

/**
 * 零星报销操作结果广播接收器
 */
class OtherReimburseResultReceiver extends BroadcastReceiver {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseResultReceiver(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the action, so the received intent must carry one.
        if (action.equals(owner.broadcastAction)) {
            // The extras pass through unchanged, so the sender of the broadcast decides which keys
            // SendResult11 receives.
            Bundle bundle = intent.getExtras();
            Intent sendIntent = new Intent(owner, SendResult11.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sendIntent.putExtras(bundle);
            owner.startActivityForResult(sendIntent, 299);
        }
    }
}
