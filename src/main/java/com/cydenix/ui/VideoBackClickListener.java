/*
 * Back-button click handler that ends VideoFileLists through its finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
    VideoBackClickListener(VideoFileLists videofilelists) {
        videoLists = videofilelists;
    }

    @Override
    public void onClick(View view) {
        videoLists.finishWithResult();
    }

    final VideoFileLists videoLists;
}
