/*
 * Pull-to-refresh for the department list. It requests the list again, stops the pull indicator
 * right after the request call returns, and recomputes the list height; load-more does nothing.
 */
package com.cydenix.ui;

import com.qcremote.DefaultApplication;
import com.widget.XListView.XListViewListener;

class DeptRefreshListener implements XListViewListener {
    final ChooseByDept owner;

    DeptRefreshListener(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void onRefresh() {
        owner.requestDeptList();
        owner.stopLoading(owner.deptList);
        DefaultApplication.setListViewHeight(owner.deptList);
    }

    @Override
    public void onLoadMore() {
    }
}
