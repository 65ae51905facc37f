/*
 * Runs a reimbursement keyword search. The trimmed search text becomes keyword and updateFilter(1)
 * is applied. The button caption is captured before that call, and only when it matches the fixed
 * title are paging, the list and the selection reset and the data reloaded.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseSearchClickListener implements View.OnClickListener {

    final LLReimburse owner;

    ReimburseSearchClickListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyword = owner.searchEdit.getText().toString().trim();
        String strTitle = owner.searchButton.getText().toString();
        owner.updateFilter(1);

        if (strTitle.equals("\u641c\u7d22")) {
            owner.loadState = 0;
            owner.pageNumber = 1;
            owner.reimburseArray = null;

            owner.listView.setAdapter(null);
            owner.selectedIndex = 0;

            owner.loadData();
        }
    }

}
