/*
 * Runnable posted by DataUtils.scrollToBottom; when the queue runs it, it scrolls the held
 * ScrollView to its bottom and logs one debug line.
 */
package com.galvotec;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    private final ScrollView scrollView;

    ScrollToBottomTask(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // View.FOCUS_DOWN scrolls to the bottom edge.
        scrollView.fullScroll(View.FOCUS_DOWN);
        Log.d("滚动到底部", "ScrollView滚动到底部了");
    }
}
