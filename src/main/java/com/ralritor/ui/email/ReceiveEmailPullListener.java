/*
 * Drives ReceiveEmailData's paging from the pull list. A pull down restarts from page 0 with
 * loading re-enabled, and a pull up asks for the next page; each is followed by a loadMails call.
 */
package com.ralritor.ui.email;

import com.widget.XListView.XListViewListener;

//收取邮件刷新加载更多监听
class ReceiveEmailPullListener implements XListViewListener {

    private final ReceiveEmailData data;

    ReceiveEmailPullListener(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onRefresh() {
        data.mailArray = null;//邮件数据清空
        data.pageNumber = 0;
        data.mailList.setPullLoadEnable(true);
        data.loadMails("");// 加载数据
        data.stopLoading(data.mailList);
    }

    @Override
    public void onLoadMore() {
        // The response listener appends the new page onto mailArray.
        data.pageNumber++;
        data.loadMails("");// 加载数据
        data.stopLoading(data.mailList);
    }
}
