/*
 * Groups one row's list, icon and five text views with the HenjiAdapter it belongs to.
 */
package com.cydenix.ui;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

final class TaskItemHolder {
    ListView listView;
    ImageView iconView;
    TextView titleView;
    TextView statusView;
    TextView timeView;
    TextView typeView;
    TextView countView;
    final HenjiAdapter owner;

    TaskItemHolder(HenjiAdapter owner) {
        this.owner = owner;
    }
}
