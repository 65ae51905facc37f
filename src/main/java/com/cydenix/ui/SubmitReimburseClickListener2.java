/*
 * Opens the reimbursement send dialog. If the claim has no items yet, the current form input is
 * validated and added as the first item. Invalid input stops here, and no dialog opens.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.ReimburseDialog;
import com.ralritor.net.AppDataDao;

class SubmitReimburseClickListener2 implements View.OnClickListener{
	final private OtherReimburse reimburse;
	SubmitReimburseClickListener2(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void onClick(View v) {
		reimburse.isTextViewEmpty(reimburse.sendView);
		AppDataDao.queryTicketFilePaths().getCount();
		if(reimburse.items==null||reimburse.items.length()<=0){
			if(!reimburse.validateInput()) return;
			reimburse.addCurrentItem();
		}
		ReimburseDialog rd = new ReimburseDialog(reimburse,reimburse.refreshHandler);
		rd.show();
	}
	
}
