package com.widget.XListView;

/**
 * Receives the two requests of an XListView: a pull down past its header asks for a refresh, a
 * pull up past (or a tap on) its footer asks for the next page.
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
