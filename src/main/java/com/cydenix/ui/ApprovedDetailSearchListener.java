/*
 * Click handler for the search button. It stores the trimmed search text as formName and calls
 * setSearchMode(1).
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailSearchListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailSearchListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.formName = owner.searchEdit.getText().toString().trim();
        // The label is read before setSearchMode(1) runs, and only a label of 搜索 starts a fresh
        // search.
        String currentText = owner.searchButton.getText().toString();
        owner.setSearchMode(1);
        if (currentText.equals("搜索")) {
            // A fresh search restarts at page 1 with no loaded rows, clears noMoreFlag and
            // resultCount, and shows the list again in place of the no-data view.
            owner.noMoreFlag = 0;
            owner.pageNumber = 1;
            owner.loadedItems = null;
            owner.listView.setAdapter(null);
            owner.resultCount = 0;
            owner.noDataLayout.setVisibility(View.GONE);
            owner.listView.setVisibility(View.VISIBLE);
            owner.listView.setAdapter(null);
            owner.loadData();
        }
    }
}
