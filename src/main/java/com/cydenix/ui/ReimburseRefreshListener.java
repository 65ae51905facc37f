/*
 * Handles pull gestures for LLReimburse paging. Refresh restarts at page 1 with no rows, while
 * load-more advances pageNumber and records the last entry so ReimburseDataListener can scroll
 * back to it.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ReimburseRefreshListener implements XListViewListener {

@Override
public void onRefresh() {
 // 刷新数据
	reimburse.selectedIndex = 0;
	 // 刷新的时候给下载帧数pageNumber
	reimburse.pageNumber = 1;
	reimburse.reimburseArray = null;
	reimburse.listView.setPullLoadEnable(true);
	reimburse.loadData();
	reimburse.stopLoading(reimburse.listView);
   }

@Override
public void onLoadMore() {
 // For example, with 12 list entries selectedIndex becomes 11.
 reimburse.selectedIndex = reimburse.listView.getCount() - 1;
 reimburse.pageNumber++;
 reimburse.listView.setPullLoadEnable(true);
 // call the interface to download the data
 reimburse.loadData();
 reimburse.stopLoading(reimburse.listView);
  }

final LLReimburse reimburse;
ReimburseRefreshListener(LLReimburse p){
	 this.reimburse=p; 
}
}
