/*
 * Holds the views of a modify row for one getView call, since WorkloadModifyAdapter inflates every
 * row fresh and keeps no holder as a tag.
 */
package com.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class WorkloadModifyViewHolder {
	EditText titleView;
	RelativeLayout deleteView;
	EditText workloadView;
    EditText unitView;
    RelativeLayout unitLayout;
    ImageView nextIcon;

	final WorkloadModifyAdapter adapter;

	WorkloadModifyViewHolder(WorkloadModifyAdapter adapter1) {
		adapter = adapter1;
    }
}
