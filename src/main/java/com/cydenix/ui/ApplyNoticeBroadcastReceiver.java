/*
 * Listens for one fixed broadcast action and ignores any other. When it arrives, it resets the
 * ApplyNotice header, closes the popup and shows AllReimburse in the tab area, forwarding the
 * sender's extras.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ApplyNoticeBroadcastReceiver extends BroadcastReceiver {
    final ApplyNotice owner;

    ApplyNoticeBroadcastReceiver(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("cn.qcreimburse.action.broadcast")) {
            owner.detailButton.setVisibility(View.VISIBLE);
            owner.detailButton.setText("\u516c\u544a");
            owner.titleText.setText("\u6240\u6709\u516c\u6587");
            owner.optionPopup.dismiss();

            Bundle extras = intent.getExtras();
            // putInt overwrites any openType the sender set, so the tab always opens with type 0.
            // Unlike the click listeners, this path leaves initialTab and selectedIndex unchanged.
            extras.putInt("openType", 0);
            Intent tabIntent = new Intent(owner, AllReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            tabIntent.putExtras(extras);
            owner.switchTab("LLReimburse", tabIntent);
        }
    }
}
