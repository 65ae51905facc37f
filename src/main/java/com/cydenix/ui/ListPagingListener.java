package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class ListPagingListener implements XListViewListener
{
	final HomeActivity a;

    ListPagingListener(HomeActivity homeactivity)
    {
        a = homeactivity;
    }

    @Override
    public void onRefresh()
    {
    	// Pull-down restarts notices at page 1, top row.
    	a.notifySelection = 0;
    	a.taskPage = 1;
    	a.notifyList.setPullLoadEnable(true);
    	a.loadNotifies();
        a.stopLoading(a.notifyList);
    }

    @Override
    public void onLoadMore()
    {
    	// Keeps the selection on the last row while the next page loads.
    	a.notifySelection = a.notifyList.getCount() - 1;
        a.taskPage++;
        // On the first page step after page 1, existing rows are cleared.
        if(a.notifyStartPage == 1 && a.notifyData != null && a.notifyData.length() > 0){
        	a.notifyData = null;
        	a.notifyList.setAdapter(null);
        }
        // Records the page this run of paging began from.
        a.notifyStartPage = a.taskPage;
        a.notifyList.setPullLoadEnable(true);
        a.loadNotifies();
        a.stopLoading(a.notifyList);
    }
}
