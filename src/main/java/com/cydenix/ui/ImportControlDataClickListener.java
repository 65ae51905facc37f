/*
 * Confirm button for ChooseImportControl: once companyType is non-empty it is returned with an
 * empty second value; otherwise a toast prompts for a choice.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ImportControlDataClickListener implements View.OnClickListener {

	final ChooseImportControl owner;

	ImportControlDataClickListener(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.companyType.equals("")) {
			owner.showToast("请选择重点管控数据", Toast.LENGTH_SHORT);
		} else {
			owner.returnResult(owner.companyType, "");
		}
	}

}
