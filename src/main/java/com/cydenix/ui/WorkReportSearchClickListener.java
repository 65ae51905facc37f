/*
 * Runs a work report search. The trimmed text becomes searchWord and setSearchMode(1) is applied.
 * If the button caption, read before that call, equals the fixed search title, earlier results are
 * dropped, the list replaces the empty state and the reports reload.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportSearchClickListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportSearchClickListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchWord = owner.searchEdit.getText().toString().trim();
        String strTitle = owner.searchButton.getText().toString();
        owner.setSearchMode(1);

        if (strTitle.equals("搜索")) {
            // 取数据
            owner.reportArray = null;
            owner.reportListView.setAdapter(null);
            owner.emptyLayout.setVisibility(View.GONE);
            owner.reportListView.setVisibility(View.VISIBLE);
            owner.loadReports();
        }
    }

}
