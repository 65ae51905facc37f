/*
 * Pull-to-refresh hook for the department list. Refresh calls loadDepts and then stopLoading right
 * after it returns; load-more does nothing.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ProcessChooseDeptRefreshListener implements XListViewListener {
	final ProcessChooseDept deptActivity;

	ProcessChooseDeptRefreshListener(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onRefresh() {
		deptActivity.loadDepts();
		deptActivity.stopLoading(deptActivity.deptListView);
	}

	@Override
	public void onLoadMore() {

	}

}
