/*
 * Countdown for a QCVideo recording. Each tick shows the whole seconds left. When time runs out,
 * it locks the start button in its finished look, sets recordState to 2, and stops and releases
 * the recorder.
 */
package com.cydenix.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.ralritor.R;

class RecordCountdownTimer extends CountDownTimer {
    final QCVideo video;

    public RecordCountdownTimer(QCVideo video, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.video = video;
    }

    @Override
    public void onFinish() {
        video.timesText.setVisibility(View.GONE);
        video.recordState = 2;
        video.startButton.setClickable(false);
        video.startButton.setBackgroundResource(R.drawable.regist_def);
        video.startButton.setText("已完成录制");
        // The null check covers a recorder that VideoRecordClickListener has already released.
        if (video.mediaRecorder != null) {
            video.mediaRecorder.stop();
            video.mediaRecorder.release();
            video.mediaRecorder = null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4999 ms left shows as 4 seconds.
        video.timesText.setText("您还可以再录制" + millisUntilFinished / 1000 + "秒");
    }
}
