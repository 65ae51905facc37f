/*
 * Opens NoticeType from SendNotice for a result with no extras; the reply arrives under request
 * code 101, and FLAG_ACTIVITY_CLEAR_TOP reuses any NoticeType already in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 选择公告类型
 */
class SendNoticeTypeClickListener implements View.OnClickListener {

    final SendNotice activity;

    SendNoticeTypeClickListener(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NoticeType.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 101);
    }

}
