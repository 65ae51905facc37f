/*
 * Opens the executor picker from ConditionLLPersonOfProcess for a result, so the choice returns to
 * that activity with request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ChooseRunPersonClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ChooseRunPersonClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {//选择执行人
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing picker in the task forward, closing
        // activities above it, instead of stacking a second copy.
        Intent intent = new Intent(conditionProcess, Detail_Choose_runperson_Condition.class)
                .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        conditionProcess.startActivityForResult(intent, 11);
    }
}
