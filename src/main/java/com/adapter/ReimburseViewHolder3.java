/*
 * Caches the views of one reimbursement row for `ReimburseItemAdapter2` to reuse when a row is
 * recycled.
 */
package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ReimburseViewHolder3{

	final ReimburseItemAdapter2 adapter; 

	RelativeLayout itemLayout;
	TextView moneyView;
    TextView ticketView;
    TextView dateView;
    TextView outDetailView;
    TextView lineDivider;
    TextView bottomLine;
    
    ReimburseViewHolder3(ReimburseItemAdapter2 adapter) {
		this.adapter = adapter;
	}
}
