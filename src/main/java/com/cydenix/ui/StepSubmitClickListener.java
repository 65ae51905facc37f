/*
 * Confirms the step chooser. It refuses with a toast while accounts is empty, calls saveUsers when
 * no person is stored, then finishes with accounts.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class StepSubmitClickListener implements View.OnClickListener {
    final SendReimburseChooseStep step;

    StepSubmitClickListener(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        RecordSet set = AppDataDao.queryReimbursePersons();
        if (this.step.accounts.equals("")) {
            this.step.showToast("请选择流程和执行人", Toast.LENGTH_SHORT);
            return;
        }
        if (set.getCount() <= 0) {
            this.step.saveUsers();
        }
        this.step.finishWithResult(this.step.accounts);
    }
}
