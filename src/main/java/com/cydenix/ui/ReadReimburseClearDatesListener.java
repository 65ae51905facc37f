/*
 * Blanks the begin and end date fields in the popup; the stored beginDate and endDate change only
 * when ReadReimburseApplyFilterListener reads the fields.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReadReimburse - 清除日期按钮点击监听器
 *
 * 功能说明：
 * - 清空开始和结束日期选择
 */
class ReadReimburseClearDatesListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseClearDatesListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beginTimeText.setText("");
        activity.endTimeText.setText("");
    }
}
