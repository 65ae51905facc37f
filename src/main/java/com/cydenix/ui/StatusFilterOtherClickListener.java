/*
 * Switches the task list to type 3. It clears smart conditions, resets the keyword and scroll
 * target, takes the title from the matching menu item and closes the menu.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class StatusFilterOtherClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    StatusFilterOtherClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // Conditions are cleared on every tap, even when type 3 is already loaded and no reload
        // follows.
        AppDataDao.clearSmartConditions();
        this.activity.dataCount = 0;
        this.activity.searchWord = "";
        this.activity.mainTitle.setText(this.activity.optionAllTaskText.getText().toString());
        this.activity.optionPopup3.dismiss();
        // The reload is skipped only when type 3 already shows loaded data. Otherwise the list,
        // flags and paging are reset before loadTasks.
        if (this.activity.taskType != 3 || this.activity.taskJson == null) {
            this.activity.noDataLayout.setVisibility(View.GONE);
            this.activity.taskList.setVisibility(View.VISIBLE);
            this.activity.emptyFlag = 0;
            AppDataDao.clearSmartConditions();
            this.activity.taskJson = null;
            this.activity.taskList.setAdapter(null);
            this.activity.taskList.setPullLoadEnable(true);
            this.activity.taskType = 3;
            this.activity.currentPage = 1;
            this.activity.loadTasks();
        }
    }
}
