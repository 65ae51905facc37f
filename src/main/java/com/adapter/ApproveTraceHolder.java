/*
 * Keeps the five text views of one trace row so a recycled row is rebound without looking them up.
 */
package com.adapter;

import android.widget.TextView;

class ApproveTraceHolder {
	final ApproveTraceAdapter adapter;
	
	TextView assigneeText;
	TextView startTimeText;
	TextView taskNameText;
	TextView contentText;
	TextView fromText;

	ApproveTraceHolder(ApproveTraceAdapter adapter) {
		this.adapter = adapter;
	}
}
