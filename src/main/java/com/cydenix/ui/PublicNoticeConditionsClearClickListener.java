/*
 * Closes the condition screen through returnResult with an empty string, whereas the OK button
 * passes "OK" after checking the stored conditions.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 返回空的筛选结果
 */
class PublicNoticeConditionsClearClickListener implements View.OnClickListener {

    private final PublicNoticeConditionsActivity activity;
    PublicNoticeConditionsClearClickListener(PublicNoticeConditionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.returnResult("");

    }
}
