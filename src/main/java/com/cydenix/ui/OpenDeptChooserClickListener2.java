/*
 * Opens the department chooser for the reimbursement form. Its result returns to the form's
 * onActivityResult under request code 133.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenDeptChooserClickListener2 implements View.OnClickListener{
	final private OtherReimburse reimburse;
	OpenDeptChooserClickListener2(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(reimburse, ChooseByDeptOfBaoXiao.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		reimburse.startActivityForResult(intent, 133);
	}
}
