/*
 * A tap goes straight to the activity's openReplyActivity; the listener keeps no state besides the
 * activity it was built with.
 */
package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 回复按钮点击监听事件
 */
class ReloadClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    ReloadClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开回复界面
        activity.openReplyActivity();
    }
}
