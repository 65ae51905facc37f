/*
 * Confirms the executor choice only when at least one smart condition of category "2" exists, the
 * category LLPersonSelectHandler saves to; otherwise it toasts a prompt to pick an executor.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class LLPersonExecutorConfirmClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonExecutorConfirmClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        if (AppDataDao.querySmartConditionsByType("2").getCount() <= 0) {
            owner.showToast("请选择执行人", Toast.LENGTH_SHORT);
        } else {
            owner.returnResult("2");
        }
    }
}
