/*
 * Holds the views of one TaskListAdapter row, so getView can rebind a recycled row through its tag
 * without repeated lookups.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TaskViewHolder {
    /**
     * Background is set from the operate text, or cleared for values outside the known states.
     */
    ImageView icon;

    TextView title;

    TextView state;

    TextView secondTitle;

    TextView content;

    ListView standardList; // 考核标准列表

    RelativeLayout fileLayout; // 附件布局

    TextView fileCount;

    TextView recvTimes;

    TextView line; // 分割线

    final TaskListAdapter owner;

    TaskViewHolder(TaskListAdapter owner) {
        this.owner = owner;
    }

}
