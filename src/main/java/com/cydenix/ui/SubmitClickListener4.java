package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class SubmitClickListener4 implements View.OnClickListener {
    final Approver_Activity owner;

    SubmitClickListener4(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        // At least one stored receive person is required before finishing with "OK"; otherwise the
        // prompt names the title.
        if (AppDataDao.queryReceivePersons().getCount() <= 0) {
            this.owner.showToast("请选择" + this.owner.title, Toast.LENGTH_SHORT);
        } else {
            this.owner.finishWithChoice("OK");
        }

    }
}
