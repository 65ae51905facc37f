/*
 * When loading the user's own department fails, it closes the progress indicator and saves every
 * entry of selectedItems as a smart condition for scType with state 1. It then unchecks
 * myDeptCheckBox and toasts a retry message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.net.AppDataDao;

class SelfDeptErrorListener implements Response.ErrorListener {
    final ConditionLLPersonOfProcess conditionProcess;

    SelfDeptErrorListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //错误提示
        conditionProcess.dismissProgress();//关闭进度条
        // Each row supplies [0] and [1] in the same id-then-name order UserSelectHandler4 passes
        // to saveSmartCondition; an empty array saves nothing.
        for (int i = 0; i < conditionProcess.selectedItems.length; i++) {
            AppDataDao.saveSmartCondition(
                    conditionProcess.selectedItems[i][0], conditionProcess.selectedItems[i][1],
                    conditionProcess.scType,
                    1);
        }
        // The checkbox is cleared so it no longer shows the department as included after the
        // failed load.
        conditionProcess.myDeptCheckBox.setChecked(false);//复选框未选中
        conditionProcess.showToast("查询自己所在部门员工信息失败，请重试!", Toast.LENGTH_SHORT);
    }
}
