/*
 * Confirms the choice on Receive_Person. It reads the stored receive persons through AppDataDao
 * and returns the first row's userid via finishWithResult. When none is stored, it toasts a prompt
 * naming the screen's title instead.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class PickUserClickListener implements View.OnClickListener {
    final Receive_Person personActivity;

    PickUserClickListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        RecordSet selected = AppDataDao.queryReceivePersons();
        if (selected.getCount() <= 0) {
            personActivity.showToast("请选择" + personActivity.title, Toast.LENGTH_SHORT);
        } else {
            // Only row 0 is read, matching UserSelectHandler2, which clears the store before
            // saving each pick.
            personActivity.finishWithResult(selected.getString(0, "userid"));
        }
    }
}
