/*
 * Cancels approver selection: it shows a long toast saying no approver was chosen and closes the
 * activity without calling sendResult.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 取消选择审批人并关闭页面
 */
class ProcessCancelClickListener implements View.OnClickListener {


    private final ProcessRunStepChooseUser activity;

    ProcessCancelClickListener(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showToast("您未选择审批人，审核取消", Toast.LENGTH_LONG);
        activity.finish();
    }
}
