/*
 * Clears the keyword and puts the task screen back in search mode 0, the mode the search button
 * leaves by setting 1.
 */
package com.cydenix.ui;

import android.view.View;

class ClearSearchClickListener2
implements View.OnClickListener {
    final TaskActivity activity;

    ClearSearchClickListener2(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.searchWord = "";
        this.activity.setSearchMode(0);
    }
}
