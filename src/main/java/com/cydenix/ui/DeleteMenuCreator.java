/*
 * Fills the swipe menu it is given with a single delete item. That item is therefore index 0, the
 * only index ApprovedDeleteListener and GeneralDeleteListener act on.
 */
package com.cydenix.ui;

import android.graphics.Color;

import com.ralritor.R;
import com.widget.swipemenulistview.SwipeMenuCreator;
import com.widget.swipemenulistview.SwipeMenu;
import com.widget.swipemenulistview.SwipeMenuItem;
import com.qcremote.DefaultApplication;

class DeleteMenuCreator implements SwipeMenuCreator {

    final StandardActivity activity;

    DeleteMenuCreator(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(R.drawable.delete_background);
        deleteItem.setWidth(DefaultApplication.dpToPx(activity, 70.0F));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        // Any item added after this one would get index 1, which both delete listeners ignore.
        menu.addMenuItem(deleteItem);
    }
}
