/*
 * Clears the chosen key-control entry on the reimbursement form: it hides its row, blanks the
 * shown name and resets both its ID and step ID to empty strings.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 清空重点管控信息的单击事件处理类
 */
class ClearCostNatureClickListener implements View.OnClickListener {

	final OtherReimburse reimburse;

	ClearCostNatureClickListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		reimburse.controlLayout.setVisibility(View.GONE);
		reimburse.controlNameView.setText("");
		reimburse.marjorctlId = "";
		reimburse.marjorctlStepId = "";
	}
}
