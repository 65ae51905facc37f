/*
 * Field holder caching one reimbursement row's container, its three text views and its two line
 * views.
 */
package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ReimburseViewHolder2 {
	RelativeLayout container;
	TextView moneyText;
	TextView ticketText;
	TextView dateText;
	TextView dividerLine;
	TextView bottomLine;
	
	final ReimburseItemAdapter owner;

	ReimburseViewHolder2(ReimburseItemAdapter owner) {
		this.owner = owner;
	}
}
