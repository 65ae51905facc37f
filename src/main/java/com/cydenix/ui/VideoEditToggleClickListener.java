/*
 * Toggles the video list between edit and view mode; modifyButton's label is the only mode flag,
 * so a click reloads with the mode that label stands for and then swaps to the other label.
 */
package com.cydenix.ui;

import android.view.View;

class VideoEditToggleClickListener implements View.OnClickListener {
    VideoEditToggleClickListener(VideoFileLists videofilelists) {
        videoLists = videofilelists;
    }

    @Override
    public void onClick(View view) {
        if (videoLists.modifyButton.getText().toString().equals("\u7F16\u8F91")) {
            videoLists.loadFiles(true);
            videoLists.modifyButton.setText("\u53D6\u6D88");
            return;
        } else {
            videoLists.loadFiles(false);
            videoLists.modifyButton.setText("\u7F16\u8F91");
            return;
        }
    }

    final VideoFileLists videoLists;
}
