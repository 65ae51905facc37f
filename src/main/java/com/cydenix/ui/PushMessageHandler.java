/*
 * Routes the send-mode choice made on the modify page. A type-0 message with isPush "1" calls
 * requestInit, and any other isPush value uploads directly with that value and an empty process
 * id. A message of any other type uploads with "1" and the chosen processId.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class PushMessageHandler extends Handler {
    final OtherReimburseModify activity;

    PushMessageHandler(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bl = msg.getData();
        // A Bundle without type reads as 0, so it is handled as a send-mode choice.
        if (bl.getInt("type") == 0) {
            // 发送方式
            String chooseWay = bl.getString("isPush");
            if (chooseWay.equals("1")) {
                activity.requestInit();
            } else {
                // 直接发送
                activity.uploadBills(chooseWay, "");
            }
        } else {
            // 选择后发送
            String processId = bl.getString("processId");
            // This path passes "1" as the mode, matching the isPush value that led to requestInit
            // above.
            activity.uploadBills("1", processId);
        }
    }
}
