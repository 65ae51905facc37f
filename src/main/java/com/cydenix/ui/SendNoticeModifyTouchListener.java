/*
 * On any touch of the attached view, sets the add icon's background to process_add and hides
 * otherPowerLayout; returning false leaves the event unconsumed, so the view still handles it.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ralritor.R;

/**
 * 点击空白隐藏录入框
 */
class SendNoticeModifyTouchListener implements View.OnTouchListener {

    final SendNoticeModify activity;

    SendNoticeModifyTouchListener(
            SendNoticeModify tit) {
        this.activity = tit;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        activity.addPowerImage.setBackgroundResource(R.drawable.process_add);
        activity.otherPowerLayout.setVisibility(View.GONE);
        return false;
    }

}
