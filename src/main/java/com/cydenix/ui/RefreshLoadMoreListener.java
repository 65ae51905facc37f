/*
 * Pull-to-refresh handler for CompanyDetail's department list. onRefresh requests the departments
 * again, ends the list's loading indicator and recalculates the list view's height; onLoadMore
 * does nothing.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class RefreshLoadMoreListener implements XListViewListener {
    final CompanyDetail companyDetail;

    RefreshLoadMoreListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onRefresh() {//刷新
        companyDetail.loadDepartments();//获取部门列表
        companyDetail.stopLoading(companyDetail.listView);
        com.qcremote.DefaultApplication.setListViewHeight(companyDetail.listView);//设置listView高度
    }

    @Override
    public void onLoadMore() {// 加载更多

    }
}
