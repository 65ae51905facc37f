/*
 * Reloads the control list from the first page on click, unless loadState is 1, the value set when
 * a response comes back empty.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    RefreshClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        // In that state the click does nothing until a tab or filter listener resets loadState to
        // 0.
        if (this.activity.loadState != 1) {
            this.activity.loadState = 0;
            this.activity.page = 0;
            this.activity.pageCount = 0;
            this.activity.dataArray = null;
            this.activity.listView.setAdapter(null);
            this.activity.listView.setPullLoadEnable(true);
            this.activity.loadList();
        }
    }


}
