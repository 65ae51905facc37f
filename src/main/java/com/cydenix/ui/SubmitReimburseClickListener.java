/*
 * Submit button of the reimbursement screen. A blank cost-nature id shows a toast and nothing else
 * happens. Otherwise, when no items exist yet, the click stops if hasInputError returns false. If
 * it returns true, the current form is added as an item. The send dialog then opens with the
 * screen's loadHandler.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ReimburseDialog;
import com.ralritor.net.AppDataDao;

class SubmitReimburseClickListener implements View.OnClickListener {

	final MainReimburse reimburse;
	
	SubmitReimburseClickListener(MainReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	@Override
	public void onClick( View v ) {
		reimburse.hideSoftInput(reimburse.sendText);
		AppDataDao.queryTicketFilePaths().getCount();
		if (reimburse.costNatureIdText.getText().toString().trim().equals("")) { // 成本性质不能为空
			reimburse.showToast("请选择成本性质", Toast.LENGTH_SHORT);
		} else {
			if (reimburse.itemsArray == null || reimburse.itemsArray.length() <= 0) {
				if (!reimburse.hasInputError()) {
					return;
				}
				reimburse.addCurrentItem();
			}
			new ReimburseDialog(reimburse, reimburse.loadHandler).show();
		}
	}
	
}
