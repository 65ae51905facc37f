/*
 * Handles the dialog's keep-recording button. It only dismisses the dialog, leaving the recorded
 * video and the screen as they are.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

/**
 * 弹窗取消放弃回调
 */
class QCVideoDiscardCancelListener implements DialogInterface.OnClickListener {
    private final QCVideoDiscardClickListener clickListener;
    QCVideoDiscardCancelListener(QCVideoDiscardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
