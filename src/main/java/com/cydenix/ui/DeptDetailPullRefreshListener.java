/*
 * Pull listener for the child department list. A pull-to-refresh clears owner.appendPath and
 * reloads through loadDept.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class DeptDetailPullRefreshListener implements XListViewListener
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailPullRefreshListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	
	@Override
	public void onRefresh()
	{		
		owner.appendPath = false;
		
		owner.loadDept();
		
		// Closes childDeptList's refresh header right after loadDept is called.
		owner.stopLoading(owner.childDeptList);
	}

	
	/**
	 * Left empty, so a load-more gesture on this list does nothing.
	 */
	@Override
	public void onLoadMore()
	{
		
	}
}
