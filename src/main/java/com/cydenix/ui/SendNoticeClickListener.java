/*
 * Any click on the attached view calls SendNotice.sendAndFinish directly, with no form checks.
 */
package com.cydenix.ui;

import android.view.View;

class SendNoticeClickListener implements View.OnClickListener {

    final SendNotice activity;

    SendNoticeClickListener(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.sendAndFinish();
    }

}
