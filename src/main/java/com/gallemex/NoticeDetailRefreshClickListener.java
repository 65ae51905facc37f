/*
 * A click re-requests the notice detail by calling the owner's reloadDetail, with no checks first.
 */
package com.gallemex;

import android.view.View;

/**
 * 通知刷新点击监听器
 */
class NoticeDetailRefreshClickListener implements View.OnClickListener {
    final NoticeDetail_Jpush owner;

    NoticeDetailRefreshClickListener(NoticeDetail_Jpush owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.reloadDetail();
    }
}
