/*
 * Hands the tap straight to submitVideo, with no checks of its own.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 提交视频点击回调
 */
class QCVideoStartClickListener implements View.OnClickListener {
    private final QCVideo video;
    QCVideoStartClickListener(QCVideo video) {
        this.video = video;
    }
    @Override
    public void onClick(View v) {
        video.submitVideo();

    }
}
