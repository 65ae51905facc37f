/*
 * A tap goes straight to the activity's deleteRecord; the listener keeps no state besides the
 * activity it was built with.
 */
package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 删除按钮点击事件
 */
class SubmitClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    SubmitClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteRecord();
    }

}
