/*
 * Opens Run_Person from SendNoticeModify for a result, passing a title and type "5" as string
 * extras; the reply arrives under request code 108. FLAG_ACTIVITY_CLEAR_TOP brings an existing
 * Run_Person in the task forward, clearing the activities above it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SendNoticeModifyReceiverClickListener implements View.OnClickListener {

    final SendNoticeModify activity;

    SendNoticeModifyReceiverClickListener(
            SendNoticeModify tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, Run_Person.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "接收人");
        bundle.putString("type", "5");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 108);
    }

}
