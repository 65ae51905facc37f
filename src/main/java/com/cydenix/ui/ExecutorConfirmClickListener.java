/*
 * Confirms the executor choice on ConditionLLPersonOfProcess. It counts the smart conditions
 * stored for the current scType and either asks the user to pick someone or finishes the screen,
 * returning scType as text.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ExecutorConfirmClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ExecutorConfirmClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {//点击确定
        // A count of zero means no selection has been saved for this type yet.
        if (com.ralritor.net.AppDataDao.querySmartConditionsByType(
                String.valueOf(conditionProcess.scType))
                .getCount() <= 0) {//如果未选中
            conditionProcess.showToast("请选择执行人", Toast.LENGTH_SHORT);
        } else {
            conditionProcess.finishWithResult(String.valueOf(conditionProcess.scType));//返回选择结果
        }
    }
}
