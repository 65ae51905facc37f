/*
 * Search button of the reimbursement list. It stores the trimmed keyword and switches to search
 * mode 1.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseSearchListener implements View.OnClickListener {
    final AllReimburse reimburseActivity;

    ReimburseSearchListener(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.reimburseActivity.searchWord = this.reimburseActivity.searchEdit.getText().toString().trim();
        String title = this.reimburseActivity.searchButton.getText().toString();
        AllReimburse.updateSearchMode(this.reimburseActivity, 1);
        // Only when the button's label reads 搜索 ("search") are paging and rows reset and the list
        // requested. The label is read before updateSearchMode runs, so the old label decides.
        if (title.equals("搜索")) {
            this.reimburseActivity.emptyFlag = 0;
            this.reimburseActivity.pageNumber = 1;
            this.reimburseActivity.dataArray = null;
            this.reimburseActivity.listView.setAdapter(null);
            this.reimburseActivity.itemCount = 0;
            this.reimburseActivity.requestReimburseList();
        }
    }
}
