package com.cydenix.ui;

import android.view.View;

class ChooseCompanyTypeDetailToggleClick implements View.OnClickListener {
	final ChooseCompanyType_Detail owner;

	ChooseCompanyTypeDetailToggleClick(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// While emptyState is 1 the click does nothing.
		if (this.owner.emptyState != 1) {
			this.owner.companyList.setVisibility(View.VISIBLE);
			this.owner.noDataFrame.setVisibility(View.GONE);
			// Reloads the children of currentParentId, the parent the detail screen was opened
			// for.
			ChooseCompanyType_Detail.loadCompanies(this.owner, this.owner.currentParentId);
		}
	}
}
