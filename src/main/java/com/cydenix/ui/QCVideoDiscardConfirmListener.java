/*
 * Confirms the discard. It dismisses the dialog, deletes the file at videoDir plus videoName if
 * that file exists, and closes the screen with an empty result.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import java.io.File;

/**
 * 弹窗确认放弃录制回调
 */
class QCVideoDiscardConfirmListener implements DialogInterface.OnClickListener {
    private final QCVideoDiscardClickListener clickListener;
    QCVideoDiscardConfirmListener(QCVideoDiscardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String videoFullPath = new StringBuilder(String.valueOf(clickListener.video.videoDir)).append(clickListener.video.videoName).toString();
        File file = new File(videoFullPath);
        if(file.exists()){
            // The return value of delete is not checked, so the screen closes even if the file
            // could not be removed.
            file.delete();
        }
        clickListener.video.finishWithResult("");
    }
}
