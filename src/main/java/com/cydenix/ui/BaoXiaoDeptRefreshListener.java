/*
 * Pull-to-refresh handler for the department list; onLoadMore is empty, so only refresh acts.
 */
package com.cydenix.ui;

import com.qcremote.DefaultApplication;
import com.widget.XListView.XListViewListener;

class BaoXiaoDeptRefreshListener implements XListViewListener {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptRefreshListener(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    @Override
    public void onRefresh() {
        owner.loadDepts();
        // stopLoading runs as soon as loadDepts returns rather than when the reply arrives, and
        // the list height is then recomputed.
        owner.stopLoading(owner.deptListView);
        DefaultApplication.setListViewHeight(owner.deptListView);
    }

    @Override
    public void onLoadMore() {

    }
}
