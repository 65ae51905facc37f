/*
 * Finishes ConditionLLPersonOfProcess through finishWithResult with an empty string, without the
 * selection check the confirm button performs.
 */
package com.cydenix.ui;

import android.view.View;

class SearchClickListener4 implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    SearchClickListener4(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {
        conditionProcess.finishWithResult("");//查询执行人
    }
}
