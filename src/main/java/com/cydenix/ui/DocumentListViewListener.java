package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * Refresh restarts at page 1 with documentArray cleared. Load more keeps the array, sets
 * currentPosition to the last row (20 rows give 19) and raises pageNumber by one.
 */
class DocumentListViewListener implements XListViewListener {
	AllDocument activity;

	DocumentListViewListener(AllDocument activity) {
		this.activity = activity;
	}

	/**
	 * onRefresh - 下拉刷新事件处理方法
	 * 
	 * 业务逻辑：
	 * - 重置当前位置和页码为初始值
	 * - 清空现有文档数组
	 * - 启用上拉加载更多并重新加载文档数据
	 */
	@Override
	public void onRefresh() {
		// 重置当前位置为0
		activity.currentPosition = 0;
		// 重置页码为1
		activity.pageNumber = 1;
		// 清空文档数组，准备重新加载
		activity.documentArray = null;
		// 启用上拉加载更多功能
		activity.documentList.setPullLoadEnable(true);
		// 重新加载文档数据
		activity.loadDocuments();
		// 结束列表的加载状态
		activity.stopLoading(activity.documentList);
	}

	/**
	 * onLoadMore - 上拉加载更多事件处理方法
	 * 
	 * 业务逻辑：
	 * - 记录列表末尾位置
	 * - 递增页码并加载下一页文档数据
	 */
	@Override
	public void onLoadMore() {
		// 设置当前位置为列表末尾
		activity.currentPosition = activity.documentList.getCount() - 1;
		// 递增页码，准备加载下一页数据
		activity.pageNumber += 1;
		// 保持上拉加载功能启用，允许用户继续加载
		activity.documentList.setPullLoadEnable(true);
		// 重新加载文档数据
		activity.loadDocuments();
		// 结束列表的加载状态
		activity.stopLoading(activity.documentList);
	}

}
