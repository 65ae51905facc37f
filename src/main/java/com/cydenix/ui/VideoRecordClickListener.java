/*
 * Drives QCVideo recording from one start button whose text carries the state. Each click first
 * stops and releases any running recorder and camera. If the button read 完成录制 and the stop was
 * clean, it locks the button and submits the video. Any other label opens camera 0, configures a
 * new MediaRecorder and starts it along with the countdown. recordState is 1 while recording and 2
 * when done, as in RecordCountdownTimer, which can end a take on its own.
 */
package com.cydenix.ui;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.View;

import com.ralritor.R;

import java.io.File;
import java.io.IOException;

class VideoRecordClickListener implements View.OnClickListener {
    final QCVideo video;

    VideoRecordClickListener(QCVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Set when stop throws. The countdown is cancelled in that case, so its onFinish cannot
        // fire on the discarded take.
        boolean stopFailed = false;
        if (video.mediaRecorder != null) {
            try {
                video.mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
                stopFailed = true;
                video.countDownTimer.cancel();
            } finally {
                // Release runs whether or not stop succeeded, so the camera can be opened again
                // below.
                releaseRecorderAndCamera();
            }
        }
        String status = video.startButton.getText().toString();
        // After the timer's onFinish or a submitted take, the label reads 已完成录制, and further
        // clicks only release resources.
        if (status.equals("已完成录制")) {
            return;
        }
        // A take that stopped without data (finish pressed at once) is not submitted; recording
        // starts again.
        if (status.equals("完成录制") && !stopFailed) {
            video.recordState = 2;
            video.startButton.setClickable(false);
            video.startButton.setBackgroundResource(R.drawable.regist_def);
            video.startButton.setText("已完成录制");
            video.timesText.setVisibility(View.GONE);
            video.submitVideo();
        } else {
            // Saved so that abortStart can restore the state held before this click if starting
            // the recorder fails.
            int previousState = video.recordState;
            video.countDownTimer.start();
            video.timesText.setVisibility(View.VISIBLE);
            video.startButton.setText("完成录制");
            video.recordState = 1;

            String basePath = video.videoDir;
            String fileName = basePath + video.videoName;
            File file = new File(fileName);
            // The file is created only when its directory was missing; otherwise the recorder just
            // writes to the path set below.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The release earlier on this click leaves mediaRecorder null, so a fresh recorder is
            // built each time, with QCVideo as its error listener.
            if (video.mediaRecorder == null) {
                video.mediaRecorder = new MediaRecorder();
                video.mediaRecorder.setOnErrorListener(video);
            }
            video.mediaRecorder.reset();
            video.camera = android.hardware.Camera.open(0);
            try {
                video.camera.setDisplayOrientation(90);
                video.camera.setPreviewDisplay(video.surfaceHolder);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The camera must be unlocked before setCamera. The setters below follow
            // MediaRecorder's required order: sources, then output format, then size, rates and
            // encoders, then output file, then prepare and start.
            video.camera.unlock();
            video.mediaRecorder.setCamera(video.camera);
            video.mediaRecorder.setPreviewDisplay(video.surfaceHolder.getSurface());
            video.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            video.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            video.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            // The frame size is fixed at 640x480, while the frame rate and the bit-rate ceiling
            // come from the device's 480p profile.
            video.mediaRecorder.setVideoSize(640, 480);
            video.mediaRecorder.setAudioEncodingBitRate(44100);
            // The video bit rate is capped at 2 * 1024 * 1024 = 2,097,152 bps. A profile rate of
            // 2,500,000 is cut to that cap, and one of 1,500,000 is used as is.
            if (mProfile.videoBitRate > 2 * 1024 * 1024) {
                video.mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            } else {
                video.mediaRecorder.setVideoEncodingBitRate(mProfile.videoBitRate);
            }
            video.mediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);
            video.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            video.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            video.mediaRecorder.setOutputFile(video.videoDir + video.videoName);
            try {
                video.mediaRecorder.prepare();
                video.mediaRecorder.start();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
                // A failed prepare or start undoes this click: the countdown stops, the label and
                // state return to their values before the click, and the recorder and camera are
                // released so the next click begins fresh.
                abortStart(status, previousState);
            } catch (IOException e1) {
                e1.printStackTrace();
                abortStart(status, previousState);
            }
        }
    }

    /**
     * label is the button text captured at the start of the click, and previousState is the
     * recordState from before the click; both are written back unchanged.
     */
    private void abortStart(String label, int previousState) {
        video.countDownTimer.cancel();
        video.timesText.setVisibility(View.GONE);
        video.startButton.setText(label);
        video.recordState = previousState;
        releaseRecorderAndCamera();
    }

    /**
     * Nulling both fields after release is what the null checks here, in onClick and in
     * RecordCountdownTimer rely on to avoid touching a released object.
     */
    private void releaseRecorderAndCamera() {
        if (video.mediaRecorder != null) {
            video.mediaRecorder.release();
            video.mediaRecorder = null;
        }
        if (video.camera != null) {
            video.camera.release();
            video.camera = null;
        }
    }
}
