/*
 * Opens Conditions_Reimburse for result with LoadType 0, the value this list passes; the read list
 * passes 1 to the same screen. The chosen conditions return to the activity under request code
 * 101.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * MyReimburse - 打开条件筛选监听器
 *
 * 功能说明：
 * - 打开条件筛选页面
 * - 设置加载类型为我的报销（LoadType=0）
 */
class MyReimburseConditionsOpenListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseConditionsOpenListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent inIntent = new Intent(activity, Conditions_Reimburse.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putInt("LoadType", 0); // 我的报销加载
        inIntent.putExtras(b);
        activity.startActivityForResult(inIntent, 101);
    }
}
