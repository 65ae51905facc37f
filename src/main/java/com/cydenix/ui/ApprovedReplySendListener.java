/*
 * Send-button listener for the reply screen. It drops rapid repeat taps and refuses a second reply
 * once sendState is "sendOK". It requires non-blank text, then shows the progress dialog and
 * submits the trimmed reply.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

class ApprovedReplySendListener implements View.OnClickListener {
    final approvedReplyActivity replyActivity;

    ApprovedReplySendListener(approvedReplyActivity activity) {
        replyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!com.galvotec.ClickThrottle.isFastClick()) {
            if (this.replyActivity.sendState.equals("sendOK")) {
                this.replyActivity.showToast("您已回复过，请勿重复回复", Toast.LENGTH_SHORT);
                return;
            }
            // The text is trimmed, so input made only of spaces counts as empty.
            String replyContent = this.replyActivity.replyInput.getText().toString().trim();
            if (replyContent.equals("")) {
                this.replyActivity.showToast("请输入回复内容", Toast.LENGTH_SHORT);
                return;
            }
            // The progress dialog opens before submitReply runs; the reply response and error
            // listeners dismiss it.
            this.replyActivity.showLoading(this.replyActivity.progressMessage);
            if (!this.replyActivity.longitude.equals("") && !this.replyActivity.latitude.equals("")) {
                this.replyActivity.position.equals("");
            }
            this.replyActivity.submitReply(replyContent);
        }
    }
}
