package com.widget.swipemenulistview;

/**
 * Told which item of which row's swipe menu was tapped: position is the data row, index the item
 * in the order the creator added them. The menu closes after the call.
 */
public interface OnMenuItemClickListener {

	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
