/*
 * Confirms the approval-state filter only when AppDataDao holds conditions under
 * owner.defaultState, the category DocumentStateSelectHandler saves into. With none it toasts a
 * prompt; otherwise it returns that category as a string.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class DocumentStateConfirmClickListener implements View.OnClickListener {
    final ChooseByDocumentState owner;

    DocumentStateConfirmClickListener(ChooseByDocumentState chooseByDocumentState) {
        this.owner = chooseByDocumentState;
    }

    @Override
    public void onClick(View v) {
        if (AppDataDao.querySmartConditionsByType(String.valueOf(owner.defaultState)).getCount() <= 0) {
            owner.showToast("请选择审批状态", Toast.LENGTH_SHORT);
        } else {
            owner.returnResult(String.valueOf(owner.defaultState));
        }
    }
}
