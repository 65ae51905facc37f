/*
 * Confirms the approver choice only when AppDataDao holds at least one reimburse person. Otherwise
 * it asks the user to choose one, and the activity stays open.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * 确认审批人，未选择时给出提示
 */
class ProcessConfirmClickListener implements View.OnClickListener {

    private final ProcessRunStepChooseUser activity;

    ProcessConfirmClickListener(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check counts what queryReimbursePersons returns; the activity's own user list is not
        // consulted.
        if(AppDataDao.queryReimbursePersons().getCount() <= 0){
            activity.showToast("请选择审批人", Toast.LENGTH_SHORT);
        }else{
            activity.sendResult();
        }
    }
}
