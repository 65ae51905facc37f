/*
 * Returns the chosen key-control name and id through owner.returnResult once both are filled; if
 * either is empty a prompt toast shows instead.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ImportControlDetailConfirmClickListener implements
		View.OnClickListener {

	final ChooseImportControlDetail owner;

	ImportControlDetailConfirmClickListener(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.typeId.equals("") && !owner.companyType.equals("")) {
			owner.returnResult(owner.companyType, owner.typeId);
		} else {
			owner.showToast("请选择重点管控数据", Toast.LENGTH_SHORT);
		}
	}

}
