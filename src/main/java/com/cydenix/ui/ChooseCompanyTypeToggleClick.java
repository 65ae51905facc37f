/*
 * Unless emptyState is 1, which is set when the last load returned no company types, shows the
 * list over its no-data frame and reloads.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseCompanyTypeToggleClick implements View.OnClickListener {
	final ChooseCompanyType owner;

	ChooseCompanyTypeToggleClick(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.emptyState != 1) {
			this.owner.companyList.setVisibility(View.VISIBLE);
			this.owner.noDataFrame.setVisibility(View.GONE);
			this.owner.loadCompanyTypes();
		}
	}
}
