/*
 * Drives pull-down refresh and pull-up paging of the task list. Each resets or advances the page,
 * sets the scroll target and calls loadTasks.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class TaskListRefreshListener
implements XListViewListener {
    final TaskActivity activity;

    TaskListRefreshListener(TaskActivity a) {
        this.activity = a;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with an empty list, and scroll target 0 puts the first row in
        // view.
        this.activity.dataCount = 0;
        this.activity.taskJson = null;
        this.activity.taskList.setAdapter(null);
        this.activity.currentPage = 1;
        this.activity.taskList.setPullLoadEnable(true);
        this.activity.loadTasks();
        // stopLoading is called as soon as loadTasks returns.
        this.activity.stopLoading(this.activity.taskList);
    }

    @Override
    public void onLoadMore() {
        this.activity.currentPage++;
        // A list reporting 21 rows sets dataCount to 20. The response listener then passes this to
        // setSelection after appending the page.
        this.activity.dataCount = this.activity.taskList.getCount() - 1;
        this.activity.taskList.setPullLoadEnable(true);
        this.activity.loadTasks();
        this.activity.stopLoading(this.activity.taskList);
    }
}
