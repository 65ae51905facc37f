/*
 * Opens ChooseImportControl from the reimbursement form for a result under request code 78,
 * clearing activities above an existing instance in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 选择重点管控单击事件处理类
 */
class ImportControlClickListener2 implements View.OnClickListener {

	final OtherReimburse reimburse;

	ImportControlClickListener2(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		Intent controlIntent = new Intent(reimburse, ChooseImportControl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		reimburse.startActivityForResult(controlIntent, 78);
	}
}
