/*
 * Launches Conditions_Reimburse for result with LoadType 1, while the own-reimbursement list
 * passes 0. The chosen conditions return to the activity's onActivityResult under request code
 * 101.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * MyReadReimburse - 筛选条件打开按钮点击监听器
 *
 * 功能说明：
 * - 打开高级筛选条件页面
 * - 等待返回结果
 */
class ReadReimburseConditionsOpenListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseConditionsOpenListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Conditions_Reimburse.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putInt("LoadType", 1);
        intent.putExtras(b);
        activity.startActivityForResult(intent, 101);
    }
}
