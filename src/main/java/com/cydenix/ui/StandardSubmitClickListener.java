/*
 * Calls finishWithResult("true") once AppDataDao holds at least one run standard; with none stored
 * it only shows a toast prompting the user to choose one.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class StandardSubmitClickListener implements View.OnClickListener {

    final Run_Standard activity;

    StandardSubmitClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        RecordSet rs = AppDataDao.queryRunStandards();
        if (rs.getCount() <= 0) {
            activity.showToast("请选择执行标准", Toast.LENGTH_SHORT);
        } else {
            activity.finishWithResult("true");
        }
    }
}
