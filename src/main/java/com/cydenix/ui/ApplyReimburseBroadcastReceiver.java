/*
 * Receiver that acts only on the reimbursement broadcast action. It resets the reimbursement
 * screen's header, detail button and popup, then loads AllReimburse into the hosted tab with the
 * broadcast's extras and openType set to 0.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ApplyReimburseBroadcastReceiver extends BroadcastReceiver {
    final ApplyReimburse owner;

    ApplyReimburseBroadcastReceiver(ApplyReimburse activity) {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("cn.qcreimburse.action.broadcast")) {
            owner.detailButton.setVisibility(View.VISIBLE);
            owner.detailButton.setText("统计");
            owner.titleText.setText("所有报销");
            owner.popupWindow.dismiss();
            // The broadcast's own extras bundle is reused for the new intent, so every key it
            // carried reaches AllReimburse along with openType.
            Bundle extras = intent.getExtras();
            extras.putInt("openType", 0);
            Intent it = new Intent(owner, AllReimburse.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtras(extras);
            owner.switchTab("LLReimburse", it);
        }
    }
}
