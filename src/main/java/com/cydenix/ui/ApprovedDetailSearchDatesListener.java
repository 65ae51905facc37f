/*
 * Click handler that runs a date-range search. It copies the two date fields into beginDate and
 * endDate, and refuses with a toast when either is empty.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ApprovedDetailSearchDatesListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailSearchDatesListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.beginDate = owner.beginTimeText.getText().toString();
        owner.endDate = owner.endTimeText.getText().toString();
        if (owner.beginDate.equals("") || owner.endDate.equals("")) {
            owner.showToast("请选择查询日期", Toast.LENGTH_SHORT);
        } else {
            // A valid range resets paging to page 1 with no loaded rows and clears noMoreFlag. It
            // also drops the smart conditions and the form-name filter, so only the dates narrow
            // the new search, and restores the list view before loading.
            owner.timePopup.dismiss();
            owner.listView.setAdapter(null);
            owner.listView.setPullLoadEnable(true);
            AppDataDao.clearSmartConditions();
            owner.formName = "";
            owner.noMoreFlag = 0;
            owner.pageNumber = 1;
            owner.loadedItems = null;
            owner.noDataLayout.setVisibility(View.GONE);
            owner.listView.setVisibility(View.VISIBLE);
            owner.loadData();
        }
    }
}
