/*
 * Caches the name, workload, subtitle, unit and divider views of one workload row for rebinding.
 */
package com.adapter;

import android.widget.TextView;

final class WorkloadHolder{
	final WorkloadAdapter adapter;
	
	TextView nameView;
	TextView workloadView;
	TextView sdTitleView;
	TextView unitView;
	TextView lineView;
	
	WorkloadHolder(WorkloadAdapter adapter){
		this.adapter = adapter;
	}
	
}
