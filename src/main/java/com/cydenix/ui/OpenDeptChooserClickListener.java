/*
 * Opens the department chooser from the reimbursement screen with FLAG_ACTIVITY_CLEAR_TOP. The
 * result returns to MainReimburse under request code 133.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenDeptChooserClickListener implements View.OnClickListener {

	final MainReimburse reimburse;
	
	OpenDeptChooserClickListener(MainReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	@Override
	public void onClick( View v ) {
		Intent intent = new Intent(reimburse, ChooseByDeptOfBaoXiao.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		reimburse.startActivityForResult(intent, 133);
	}

}
