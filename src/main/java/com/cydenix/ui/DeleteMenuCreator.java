package com.cydenix.ui;

import android.graphics.Color;

import com.ralritor.R;
import com.qclistview.MenuCreator;
import com.qclistview.SlideMenu;
import com.qclistview.SlideMenuItem;
import com.qcremote.DefaultApplication;

/**
 * Adds a single swipe item, the delete button, so a menu built with it has only index 0.
 */
class DeleteMenuCreator implements MenuCreator {

    final StandardActivity activity;

    DeleteMenuCreator(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createMenu(SlideMenu menu) {
        SlideMenuItem deleteItem = new SlideMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(R.drawable.delete_background);
        // The 70 dp width is converted to pixels by dpToPx for this activity.
        deleteItem.setWidth(DefaultApplication.dpToPx(activity, 70.0F));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
