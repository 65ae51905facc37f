/*
 * Refresh and load-more act the same: both reset currentParentId to the owner's parentId and
 * reload that level, so a drilled-down list returns there.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class CompanyTypeDetailPullListener implements XListViewListener {

	final ChooseCompanyType_Detail owner;

	CompanyTypeDetailPullListener(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.listView.setPullLoadEnable(true);
		owner.currentParentId = owner.parentId;
		owner.loadCompanies(owner.parentId);
		// stopLoading runs as soon as loadCompanies returns, not from the response listener.
		owner.stopLoading(owner.listView);
	}

	@Override
	public void onLoadMore() {
		owner.listView.setPullLoadEnable(true);
		owner.currentParentId = owner.parentId;
		owner.loadCompanies(owner.parentId);
		owner.stopLoading(owner.listView);
	}

}
