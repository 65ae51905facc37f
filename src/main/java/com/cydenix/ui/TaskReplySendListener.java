/*
 * Validates and sends a task reply. It continues only when DefaultApplication.checkNetwork returns
 * false. It blocks a repeat once sendState is sendOK, which TaskReplyResponseListener sets, and
 * rejects blank input. Otherwise it shows the loading view and calls sendReply with the trimmed
 * text.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

class TaskReplySendListener implements View.OnClickListener {

    private final Task_Reply reply;

    TaskReplySendListener(Task_Reply reply) {
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (!DefaultApplication.checkNetwork()) {
            if (reply.sendState.equals("sendOK")) {
                reply.showToast("您已回复过，请勿重复回复", Toast.LENGTH_SHORT);
            } else {
                // Trimmed first, so whitespace-only input is rejected as empty.
                String cont = reply.replyInput.getText().toString().trim();
                if (cont.equals("")) {
                    reply.showToast("请输入回复内容", Toast.LENGTH_SHORT);
                } else {
                    //开始提交审阅处理
                    reply.showLoading(reply.loadingView);

                    if (!reply.longitude.equals("") && !reply.latitude.equals("")) {
                        if (!reply.position.equals("")) {
                        }
                    }
                    reply.sendReply(cont);
                }
            }
        }
    }
}
