/*
 * Returns the company type and id set by ChooseCompanyTypeHandler, or shows a toast while
 * companyType is still empty. companyType must not be null when this runs.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ChooseCompanyTypeSubmitClick implements View.OnClickListener {
	final ChooseCompanyType owner;

	ChooseCompanyTypeSubmitClick(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.companyType.equals("")) {
			this.owner.showToast("请选择公司所属行业", Toast.LENGTH_SHORT);
		} else {
			this.owner.returnSelection(this.owner.companyType, this.owner.companyTypeId);
		}
	}
}
