/*
 * Leaves the company type picker through returnSelection with both the type and the id empty.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseCompanyTypeSearchClick implements View.OnClickListener {
	final ChooseCompanyType owner;

	ChooseCompanyTypeSearchClick(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.returnSelection("", "");
	}
}
