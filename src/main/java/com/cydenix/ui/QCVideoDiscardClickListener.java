/*
 * Handles the discard button. When recordState is 2, it asks for confirmation before the recording
 * is discarded; otherwise it closes the screen at once with an empty result.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 放弃录制点击回调
 */
class QCVideoDiscardClickListener implements View.OnClickListener {
    /**
     * Package-private so the confirm listener can reach the video's directory, name and
     * finishWithResult through this listener.
     */
    final QCVideo video;
    QCVideoDiscardClickListener(QCVideo video) {
        this.video = video;
    }
    @Override
    public void onClick(View v) {
        // 状态 2：已录制视频，需确认是否放弃
        if(video.recordState == 2){
            AlertDialog.Builder builder = new AlertDialog.Builder(video);
            builder.setMessage("您已录制了视频，要放弃录制结果吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("残忍放弃", new QCVideoDiscardConfirmListener(this) );
            builder.setNegativeButton("再考虑考虑", new QCVideoDiscardCancelListener(this));
            builder.create().show();

        }else{
            // No file is deleted on this path.
            video.finishWithResult("");
        }

    }
}
