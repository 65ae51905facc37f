/*
 * Applies the date range from the time popup by copying both fields into the activity's beginDate
 * and endDate, closing the popup, and reloading from the first page.
 */
package com.cydenix.ui;

import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    ApplyFilterClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {

        this.activity.beginDate = this.activity.beginTimeView.getText().toString();
        this.activity.endDate = this.activity.endTimeView.getText().toString();
        this.activity.timePopup.dismiss();
        // This is the same paging reset the tab listeners do, but smart conditions and cached
        // types are left in place.
        this.activity.loadState = 0;
        this.activity.page = 0;
        this.activity.pageCount = 0;
        this.activity.dataArray = null;
        this.activity.listView.setAdapter(null);
        this.activity.listView.setPullLoadEnable(true);
        this.activity.loadList();
    }
}
