/*
 * Starts a keyword search on the task screen. It stores the trimmed keyword, enters search mode 1
 * and, when the label matches the fixed literal, clears the list and reloads.
 */
package com.cydenix.ui;

import android.view.View;

class SearchButtonClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    SearchButtonClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.searchWord = this.activity.searchEdit.getText().toString().trim();
        // The label is read before setSearchMode runs, so the check sees the label shown at tap
        // time.
        String searchText = this.activity.searchButton.getText().toString();
        this.activity.setSearchMode(1);
        if (searchText.equals("\u641c\u7d22")) {
            this.activity.emptyFlag = 0;
            this.activity.noDataLayout.setVisibility(View.GONE);
            this.activity.taskList.setVisibility(View.VISIBLE);
            // Dropping taskJson and the adapter keeps the new results from being merged into the
            // old list.
            this.activity.taskJson = null;
            this.activity.taskList.setAdapter(null);
            this.activity.loadTasks();
        }
    }
}
