/*
 * Caches the four text views of an adt_showworkloadofhenji row so that recycled rows can reuse
 * them.
 */
package com.adapter;

import android.widget.TextView;

final class WorkloadOfHenjiViewHolder
{
    final WorkloadOfHenjiAdapter adapter;
    TextView nameView;
    TextView workloadView;
    TextView unitView;
    TextView lineTopView;

    WorkloadOfHenjiViewHolder(WorkloadOfHenjiAdapter adapter)
    {
        this.adapter = adapter;
    }
}
