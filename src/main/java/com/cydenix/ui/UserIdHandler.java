package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Records the picked user id for the upper-level send.
 */
class UserIdHandler extends Handler {
    final SendTaskTo_HLevel owner;

    UserIdHandler(SendTaskTo_HLevel sendtaskto_hlevel) {
        super();
        owner = sendtaskto_hlevel;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        int type = bundle.getInt("type");
        // Any type other than 0 clears the selection. A missing "type" reads as 0 and takes
        // "userid".
        if (type == 0) {
            owner.selectedUserId = bundle.getString("userid");
        } else {
            owner.selectedUserId = "";
        }
        // one approver: a pick in the lists takes the place of the up user
        owner.loaded = false;
        owner.chooseImage.setVisibility(android.view.View.GONE);
    }
}
