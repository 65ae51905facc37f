package com.cydenix.ui;

import com.widget.XListView;

class ProcessListRefreshListener implements XListView.c {
	private final SendProcess activity;

	ProcessListRefreshListener(SendProcess activity) {
		this.activity = activity;
	}

	// pull-down refresh: reload from the first page
	@Override
	public void a() {
		// Paging state is reset before loading, or the first page would be appended to the old
		// list.
		activity.processList = null;
		activity.xListView.setAdapter(null);
		activity.xListView.setPullLoadEnable(true);
		activity.pageNo = 1;
		activity.loadProcesses(activity.classifyName);
		activity.stopListLoading(activity.xListView);
	}

	// pull-up: load the next page
	@Override
	public void b() {
		// pageNo is raised before the request, so the load asks for the next page.
		activity.pageNo++;
		activity.loadProcesses(activity.classifyName);
		activity.stopListLoading(activity.xListView);
	}
}
