/*
 * Holds the views of a workload row for one getView call, since WorkloadAdapter2 inflates every
 * row fresh and keeps no holder as a tag.
 */
package com.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class WorkloadViewHolder2 {
	EditText titleView;
	RelativeLayout deleteView;
	EditText workloadView;
    EditText unitView;
    RelativeLayout unitLayout;
    ImageView nextIcon;

	final WorkloadAdapter2 adapter;

	WorkloadViewHolder2(WorkloadAdapter2 adapter1) {
		adapter = adapter1;
    }
}
