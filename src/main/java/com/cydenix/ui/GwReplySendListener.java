/*
 * Validates and sends a notice reply. It proceeds only when DefaultApplication.checkNetwork
 * returns false. It refuses a second send once sendState is sendOK and rejects blank input.
 * Otherwise it shows the loading view and calls sendReplyWithFiles with the trimmed text.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

/**
 * 回复点击事件。
 */
class GwReplySendListener implements View.OnClickListener {

    private final Task_Reply_GW_GG gwReply;

    GwReplySendListener(Task_Reply_GW_GG gwReply) {
        this.gwReply = gwReply;
    }

    @Override
    public void onClick(View view) {
        if (!DefaultApplication.checkNetwork()) {
            if (gwReply.sendState.equals("sendOK")) {
                gwReply.showToast("您已回复过，请勿重复回复", Toast.LENGTH_SHORT);
            } else {
                // Trimmed first, so input made only of spaces counts as empty.
                String cont = gwReply.replyInput.getText().toString().trim();
                if (cont.equals("")) {
                    gwReply.showToast("请输入回复内容", Toast.LENGTH_SHORT);
                } else {
                    //开始提交审阅处理
                    gwReply.showLoading(gwReply.loadingView);

                    if (!gwReply.tempUrl.equals("") && !gwReply.tempPath.equals("")) {
                        if (!gwReply.tempName.equals("")) {
                        }
                    }

                    gwReply.sendReplyWithFiles(cont);
                }
            }
        }
    }
}
