/*
 * Calls owner.returnSelection with empty strings in place of a chosen type name and id.
 */
package com.cydenix.ui;

import android.view.View;

class CompanyTypeResetClickListener implements View.OnClickListener {

	final ChooseCompanyType_Detail owner;

	CompanyTypeResetClickListener(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.returnSelection("", "");
	}

}
