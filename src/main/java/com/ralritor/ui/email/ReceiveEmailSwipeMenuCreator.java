/*
 * Builds the two-item swipe menu for each received-mail row. Item 0 toggles read state and item 1
 * deletes, matching the indexes ReceiveEmailSwipeItemListener switches on.
 */
package com.ralritor.ui.email;

import android.graphics.Color;

import com.ralritor.R;
import com.qcremote.DefaultApplication;
import com.widget.swipemenulistview.SwipeMenu;
import com.widget.swipemenulistview.SwipeMenuCreator;
import com.widget.swipemenulistview.SwipeMenuItem;

class ReceiveEmailSwipeMenuCreator implements SwipeMenuCreator {
	
	final ReceiveEmailData receiveData;
	
	ReceiveEmailSwipeMenuCreator(ReceiveEmailData valData) {
		receiveData = valData;
	}

	@Override
	public void create(SwipeMenu menu) {
		String item0Title = "标记已读";
		// The view type comes from the row's isRead value: 0 gets "mark read", 1 gets "mark
		// unread", and any other type keeps "mark read".
		if(menu.getViewType()==0) {
			item0Title = "标记已读";
		}
		else if(menu.getViewType()==1) {
			item0Title = "标记未读";
		}
		SwipeMenuItem item = new SwipeMenuItem(receiveData.getApplicationContext());
		item.setBackground(R.drawable.listvmemu_background);
		// Widths are given in dp and converted to pixels: 90 dp for the toggle item and 70 dp for
		// delete.
		item.setWidth(DefaultApplication.dpToPx(receiveData, 90));
		item.setTitle(item0Title);
		item.setTitleSize(18);
		item.setTitleColor(Color.WHITE);
		menu.addMenuItem(item);
		item = new SwipeMenuItem(receiveData.getApplicationContext());
		item.setBackground(R.drawable.delete_background);
		item.setWidth(DefaultApplication.dpToPx(receiveData, 70));
		item.setTitle("删除");
		item.setTitleSize(18);
		item.setTitleColor(Color.WHITE);
		menu.addMenuItem(item);
	}
}
