/*
 * Switches the task list to type 0. It resets the keyword and scroll target, takes the title from
 * the matching menu item and closes the menu.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class StatusFilterAllClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    StatusFilterAllClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.dataCount = 0;
        this.activity.searchWord = "";
        this.activity.mainTitle.setText(this.activity.optionMyTaskText.getText().toString());
        this.activity.optionPopup3.dismiss();
        // The reload is skipped only when type 0 already shows loaded data. Otherwise every list
        // and paging field is reset before loadTasks.
        if (this.activity.taskType != 0 || this.activity.taskJson == null) {
            this.activity.noDataLayout.setVisibility(View.GONE);
            this.activity.taskList.setVisibility(View.VISIBLE);
            this.activity.emptyFlag = 0;
            AppDataDao.clearSmartConditions();
            this.activity.taskJson = null;
            this.activity.taskList.setAdapter(null);
            this.activity.taskList.setPullLoadEnable(true);
            this.activity.taskType = 0;
            this.activity.currentPage = 1;
            this.activity.loadTasks();
        }
    }
}
