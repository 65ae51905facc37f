/*
 * Pull listener for the department members list. A pull-to-refresh clears owner.appendPath and
 * reloads the department through loadDept.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class DeptDetailPullLoadListener implements XListViewListener
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailPullLoadListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	
	@Override
	public void onRefresh()
	{
		owner.appendPath = false;
		
		owner.loadDept();
		
		// Same as the refresh listener, but for deptMembersList.
		owner.stopLoading(owner.deptMembersList);
	}

	
	/**
	 * Left empty, so pulling up on this list loads no further rows.
	 */
	@Override
	public void onLoadMore()
	{
		
	}
}
