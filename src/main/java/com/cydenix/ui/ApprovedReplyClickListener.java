/*
 * Click listener that hands any click on its view to the reply activity's sendAndFinish, whichever
 * view was clicked.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedReplyClickListener implements View.OnClickListener {
    final approvedReplyActivity replyActivity;

    ApprovedReplyClickListener(approvedReplyActivity activity) {
        replyActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.replyActivity.sendAndFinish();
    }
}
