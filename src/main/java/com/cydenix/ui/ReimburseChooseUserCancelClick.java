/*
 * Click handler that shows a long toast and then finishes ReimburseRunStepChooseUser without
 * setting any result here.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ReimburseChooseUserCancelClick implements View.OnClickListener {
    final ReimburseRunStepChooseUser activity;

    ReimburseChooseUserCancelClick(ReimburseRunStepChooseUser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showToast("您未选择审批人，审核取消", Toast.LENGTH_LONG);
        activity.finish();
    }
}
