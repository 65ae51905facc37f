/*
 * Applies the date range in the two fields. It copies them into beginDate and endDate, shows a
 * toast if either is empty, and otherwise closes the popup and reloads from page 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class SearchClickListener3
implements View.OnClickListener {
    final TaskActivity activity;

    SearchClickListener3(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.beginDate = this.activity.beginTimeText.getText().toString();
        this.activity.endDate = this.activity.endTimeText.getText().toString();
        // The check runs after the copy, so an empty field also empties the stored date.
        if (this.activity.beginDate.equals("") || this.activity.endDate.equals("")) {
            this.activity.showToast("\u8bf7\u9009\u62e9\u67e5\u8be2\u65e5\u671f", Toast.LENGTH_SHORT);
            return;
        }
        this.activity.timePopup.dismiss();
        this.activity.taskJson = null;
        this.activity.taskList.setAdapter(null);
        // Page 1 with a null taskJson starts a new list. Pull-to-load is turned back on in case an
        // earlier last page turned it off.
        this.activity.currentPage = 1;
        this.activity.taskList.setPullLoadEnable(true);
        this.activity.emptyFlag = 0;
        this.activity.noDataLayout.setVisibility(View.GONE);
        this.activity.taskList.setVisibility(View.VISIBLE);
        this.activity.loadTasks();
    }
}
