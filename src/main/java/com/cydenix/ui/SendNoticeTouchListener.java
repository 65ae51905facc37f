/*
 * On any touch, sets the add icon image to process_add and hides otherPowerLayout, undoing the
 * open state from SendNoticeToggleClickListener; returning false lets the touched view still
 * handle the event.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ralritor.R;

/**
 * 点击空白隐藏录入框
 */
class SendNoticeTouchListener implements View.OnTouchListener {

    final SendNotice activity;

    SendNoticeTouchListener(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        activity.addPowerImage.setImageResource(R.drawable.process_add);
        activity.otherPowerLayout.setVisibility(View.GONE);
        return false;
    }
}
