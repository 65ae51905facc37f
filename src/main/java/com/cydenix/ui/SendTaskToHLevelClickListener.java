/*
 * Dialog choice that closes the send dialog and opens SendTaskTo_HLevel for a result under request
 * code 66, instead of sending the task directly.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 转交给上级。
 */
class SendTaskToHLevelClickListener implements View.OnClickListener {

    private final SendTaskClickListener3 owner;

    SendTaskToHLevelClickListener(SendTaskClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.transmitTask.dialog.dismiss();

        //获取上级领导
        Intent intent = new Intent(owner.transmitTask, SendTaskTo_HLevel.class);
        owner.transmitTask.startActivityForResult(intent, 66);
    }
}
