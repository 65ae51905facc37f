/*
 * Drives Report_State paging from the list's pull gestures. Refresh clears the list and restarts
 * at page 1, and load-more advances currentPage. Both then call loadReports and stopLoading.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * 列表刷新与加载更多监听
 */
class ReportStateLoadMoreListener implements XListViewListener {
	final Report_State reportState;
	
	ReportStateLoadMoreListener(Report_State reportState) {
		this.reportState = reportState;
	}
	
	@Override
	public void onRefresh() {

		reportState.reportItems = null;
		reportState.currentPage = 1;
		reportState.listView.setAdapter(null);
		
		reportState.listView.setPullLoadEnable(true);

		// 刷新列表
		reportState.loadReports();

		// 结束加载状态
		reportState.stopLoading(reportState.listView);
	}

	@Override
	public void onLoadMore() {
		// 设置当前页为下一页
		reportState.currentPage = reportState.currentPage + 1;
		// Pull-load is re-enabled each time. ReportStateProgressResponseListener turns it off when
		// a page comes back empty, and ReportStateErrorListener steps currentPage back after a
		// failure.
		reportState.listView.setPullLoadEnable(true);

		// 刷新列表
		reportState.loadReports();

		// 结束加载状态
		reportState.stopLoading(reportState.listView);
	}
}
