/*
 * Opens the UseType picker from the reimbursement form for a result under request code 77,
 * clearing activities above an existing UseType instance in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 用途的单击事件处理类
 */
class UseTypeClickListener implements View.OnClickListener {

	final OtherReimburse reimburse;

	UseTypeClickListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		Intent typeIntent = new Intent(reimburse, UseType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		reimburse.startActivityForResult(typeIntent, 77);
	}
}
