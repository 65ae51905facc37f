/*
 * Runs a date-range query on AllReimburse. It copies both date fields into beginDate and endDate
 * and shows a toast if either is blank. Otherwise it resets paging and list state and requests the
 * list again.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ReimburseQueryClickListener implements View.OnClickListener {
    final AllReimburse owner;
    ReimburseQueryClickListener(AllReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginDate = owner.beginTimeText.getText().toString();
        owner.endDate = owner.endTimeText.getText().toString();

        if (owner.beginDate.equals("") || owner.endDate.equals("")) {
            owner.showToast("\u8bf7\u9009\u62e9\u67e5\u8be2\u65e5\u671f", Toast.LENGTH_SHORT);
        } else {
            owner.optionPopup.dismiss();
            // Dropping the adapter and dataArray, clearing the AppDataDao conditions and the
            // search word, and resetting pageNumber to 1 make the request build a new list rather
            // than extend the old one.
            owner.listView.setAdapter(null);
            owner.listView.setPullLoadEnable(true);

            AppDataDao.clearSmartConditions();
            owner.searchWord = "";
            owner.loadState = 0;
            owner.pageNumber = 1;
            owner.dataArray = null;
            // Reload list
            owner.requestReimburseList();
        }

    }
}
