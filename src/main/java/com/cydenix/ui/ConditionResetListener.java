/*
 * Reset button of the condition chooser: it deletes all saved smart conditions, reloads the option
 * list so the list no longer shows them, and then confirms with a toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

// 点击按钮后清空已选筛选条件并重新加载筛选选项。
class ConditionResetListener implements android.view.View.OnClickListener {

    final Choose_Conditions owner;

    ConditionResetListener(Choose_Conditions smartConditionChooser) {
        owner = smartConditionChooser;
    }

    @Override
    public void onClick(View view) {
        AppDataDao.clearSmartConditions();
        owner.loadOptions();
        owner.showToast("清空成功", Toast.LENGTH_SHORT);
    }
}
