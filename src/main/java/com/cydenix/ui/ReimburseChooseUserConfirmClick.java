/*
 * Click handler that confirms the approver choice. It counts the rows from
 * AppDataDao.queryReimbursePersons and calls sendResult only when at least one exists; otherwise
 * it shows a short toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ReimburseChooseUserConfirmClick implements View.OnClickListener {
    final ReimburseRunStepChooseUser activity;

    ReimburseChooseUserConfirmClick(ReimburseRunStepChooseUser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int count = AppDataDao.queryReimbursePersons().getCount();
        if (count <= 0) {
            activity.showToast("请选择审批人", Toast.LENGTH_SHORT);
        } else {
            activity.sendResult();
        }
    }
}
