/*
 * Deletes every stored smart condition, reloads the condition list from the now empty store, and
 * confirms with a short toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * 清空已选的筛选条件
 */
class PublicNoticeConditionsResetClickListener implements View.OnClickListener {

    private final PublicNoticeConditionsActivity activity;
    PublicNoticeConditionsResetClickListener(PublicNoticeConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppDataDao.clearSmartConditions();
        // This call must come after clearSmartConditions; if the order were reversed, the list
        // would still show the old entries.
        activity.loadConditions();
        activity.showToast("清空成功", Toast.LENGTH_SHORT);
    }
}
