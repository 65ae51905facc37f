/*
 * Caches the five text views of an adt_showworkload row so that WorkloadListAdapter can reuse them
 * through the view tag.
 */
package com.adapter;

import android.widget.TextView;

final class WorkloadViewHolder
{
    final WorkloadListAdapter adapter;
    TextView nameView;
    TextView workloadView;
    TextView unitView;
    TextView lineBottomView;
    TextView sdTitleView;

    WorkloadViewHolder(WorkloadListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
