/*
 * Confirms the person chooser. It refuses with a toast until a process has set keyword, then
 * finishes with that keyword.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class PersonSubmitClickListener implements View.OnClickListener {
    final SendReimburseChoosePerson person;

    PersonSubmitClickListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        RecordSet set = AppDataDao.queryReimbursePersons();
        if (this.person.keyword.equals("")) {
            this.person.showToast("请选择流程和执行人", Toast.LENGTH_SHORT);
            return;
        }
        // When a person is already stored, saveUsers is skipped. When none is stored, saveUsers
        // runs before finishing.
        if (set.getCount() <= 0) {
            this.person.saveUsers();
        }
        this.person.finishWithResult(this.person.keyword);
    }
}
