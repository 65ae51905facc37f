/*
 * Handles the confirm button of ChooseCompanyType_Detail by passing the chosen type name and id to
 * owner.returnSelection.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class CompanyTypeConfirmClickListener implements View.OnClickListener {

	final ChooseCompanyType_Detail owner;

	CompanyTypeConfirmClickListener(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Both values must be non-empty; otherwise only a prompt toast appears.
		if (!owner.typeId.equals("") && !owner.companyType.equals("")) {
			owner.returnSelection(owner.companyType, owner.typeId);
		} else {
			owner.showToast("请选择公司所属行业", Toast.LENGTH_SHORT);
		}
	}

}
