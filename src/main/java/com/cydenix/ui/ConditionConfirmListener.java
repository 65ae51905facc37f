/*
 * Confirm button of the condition chooser: it counts the saved smart conditions and finishes with
 * type "ok" only when at least one exists; otherwise it shows a toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

// 没有已选筛选条件时提示，否则以 "ok" 结束筛选。
class ConditionConfirmListener implements android.view.View.OnClickListener {

    final Choose_Conditions owner;

    ConditionConfirmListener(Choose_Conditions smartConditionChooser) {
        owner = smartConditionChooser;
    }

    @Override
    public void onClick(View view) {
        if (AppDataDao.querySmartConditions().getCount() <= 0)
            owner.showToast("请选择筛选条件", Toast.LENGTH_SHORT);
        else
            owner.finishWithType("ok");
    }
}
