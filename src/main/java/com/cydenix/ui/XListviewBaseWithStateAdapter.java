package com.cydenix.ui;

/**
 * An XListView adapter that also tells the list whether every page is loaded: getLastState() 1
 * means all rows are in, so the list shows that in its footer and asks for no further page; 0
 * means more pages remain.
 */
public abstract class XListviewBaseWithStateAdapter extends XListviewBaseAdapter {

	public abstract int getLastState();
}
