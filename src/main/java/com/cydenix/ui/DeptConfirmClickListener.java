/*
 * Confirms the department choice on Mycenter_ChooseDept. It finishes with a result only when
 * DeptSelectHandler has set both the id and the name; otherwise it shows a prompt toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class DeptConfirmClickListener implements View.OnClickListener {
	final Mycenter_ChooseDept owner;
	DeptConfirmClickListener(Mycenter_ChooseDept owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.selectedDeptId.equals("") || owner.selectedContents.equals("")) {
			owner.showToast("请选择您所在部门", Toast.LENGTH_SHORT);
		} else {
			owner.finishWithResult();
		}
	}
}
