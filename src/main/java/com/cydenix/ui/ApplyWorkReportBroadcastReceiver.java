/*
 * Receiver that, for the work-report broadcast action only, reads the qcmsg string extra, shows it
 * as a short toast on the work-report screen and prints it to standard output.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ApplyWorkReportBroadcastReceiver extends BroadcastReceiver {
    final ApplyWorkReport owner;

    ApplyWorkReportBroadcastReceiver(ApplyWorkReport activity) {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("cn.qcreport.action.broadcast")) {
            String qcmsg = intent.getStringExtra("qcmsg");
            owner.showToast(qcmsg, Toast.LENGTH_SHORT);
            System.out.println("qcmsg==>" + qcmsg);
        }
    }
}
