/*
 * Confirm button for BaoXiaoStepChooseUser. It finishes the screen only when AppDataDao reports at
 * least one stored reimburse person, and otherwise shows a short toast asking the user to choose
 * an approver.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ConfirmClickListener implements View.OnClickListener {
    final BaoXiaoStepChooseUser owner;

    ConfirmClickListener(BaoXiaoStepChooseUser user) {
        this.owner = user;
    }

    @Override
    public void onClick(View view) {
        if (AppDataDao.queryReimbursePersons().getCount() <= 0) {
            this.owner.showToast("请选择审批人", Toast.LENGTH_SHORT);
        } else {
            this.owner.finishWithSelection();
        }

    }
}
