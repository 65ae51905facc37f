/*
 * Broadcast receiver that reacts only to the action stored in the detail screen's broadcastAction.
 * It copies all of that broadcast's extras into an intent for SendResult12_ShenHe. It then starts
 * that activity for a result with request code 299, the same code DocumentDetailFlowHandler uses.
 */
package com.gallemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydenix.ui.SendResult12_ShenHe;

class DocumentDetailSendResultReceiver extends BroadcastReceiver {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailSendResultReceiver(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if(intent.getAction().equals(this.documentDetail.broadcastAction)) {
            Bundle extras = intent.getExtras();
            Intent resultIntent = new Intent(this.documentDetail, SendResult12_ShenHe.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtras(extras);
            this.documentDetail.startActivityForResult(resultIntent, 299);
        }

    }
}
