/*
 * Empties both date fields in the time popup; the stored beginDate and endDate stay unchanged
 * until the apply listener reads the fields.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReimburse - 清除日期监听器
 *
 * 功能说明：
 * - 清空开始和结束日期选择
 */
class MyReimburseClearDatesListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseClearDatesListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beginTimeText.setText("");
        activity.endTimeText.setText("");
    }
}
