/*
 * Hides the no-data layout, shows the company list again and reloads the companies under
 * currentParentId through the static loadCompanies.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseCompanyTypeDetailToggleClick implements View.OnClickListener {
	final ChooseCompanyType_Detail owner;

	ChooseCompanyTypeDetailToggleClick(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// While noMoreData is 1 the click does nothing.
		if (this.owner.noMoreData != 1) {
			this.owner.listView.setVisibility(View.VISIBLE);
			this.owner.noDataLayout.setVisibility(View.GONE);
			ChooseCompanyType_Detail.loadCompanies(this.owner, this.owner.currentParentId);
		}
	}
}
