/*
 * Pull-down refresh and pull-up load-more act the same way: each enables pull-to-load, reloads all
 * company types and calls stopLoading right after loadCompanyTypes returns, not from the response.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ChooseCompanyTypePullListener implements XListViewListener {
	final ChooseCompanyType owner;

	ChooseCompanyTypePullListener(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		this.owner.companyList.setPullLoadEnable(true);
		this.owner.loadCompanyTypes();
		this.owner.stopLoading(this.owner.companyList);
	}

	@Override
	public void onLoadMore() {
		this.owner.companyList.setPullLoadEnable(true);
		this.owner.loadCompanyTypes();
		this.owner.stopLoading(this.owner.companyList);
	}
}
