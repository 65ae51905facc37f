package com.cydenix.ui;

import android.view.View;

class AddressTabClickListener implements View.OnClickListener {
	final AddressList list;

	AddressTabClickListener(AddressList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		// Departments reload only when deptPage is not 1. On page 1 a click leaves the list as it
		// is.
		if (list.deptPage != 1) {
			list.loadDepartments();
			list.deptListView.setVisibility(View.VISIBLE);
			list.deptNoDataFrame.setVisibility(View.GONE);
		}
	}
}
