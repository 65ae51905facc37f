/*
 * Drives paging of the notice list. Refresh resets HomeActivity.taskPage to 1 and reloads.
 * Load-more advances taskPage and records it in notifyStartPage, which NoticeResponseListener
 * reads when a page comes back empty.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ListPagingListener implements XListViewListener
{
	final HomeActivity activity;

    ListPagingListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    @Override
    public void onRefresh()
    {
    	activity.notifySelection = 0;
    	activity.taskPage = 1;
    	activity.notifyList.setPullLoadEnable(true);
    	activity.loadNotifies();
        activity.stopLoading(activity.notifyList);
    }

    @Override
    public void onLoadMore()
    {
    	activity.notifySelection = activity.notifyList.getCount() - 1;
        activity.taskPage++;
        // Only while notifyStartPage is still 1 and notices are loaded are notifyData and the
        // adapter cleared, so the next fetched page starts from an empty list.
        if(activity.notifyStartPage == 1 && activity.notifyData != null && activity.notifyData.length() > 0){
        	activity.notifyData = null;
        	activity.notifyList.setAdapter(null);
        }
        activity.notifyStartPage = activity.taskPage;
        activity.notifyList.setPullLoadEnable(true);
        activity.loadNotifies();
        activity.stopLoading(activity.notifyList);
    }
}
