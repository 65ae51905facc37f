package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * Closes the dialog and opens SendTaskTo_HLevel under request code 66.
 */
class HLevelClickListener2 implements View.OnClickListener {
    final SendTaskClickListener2 owner;

    HLevelClickListener2(SendTaskClickListener2 sendtaskclicklistener) {
        super();
        owner = sendtaskclicklistener;
    }

    public void onClick(View view) {
        owner.owner.dialog.dismiss();
        Intent intent = new Intent(owner.owner, SendTaskTo_HLevel.class);
        owner.owner.startActivityForResult(intent, 66);
    }
}
