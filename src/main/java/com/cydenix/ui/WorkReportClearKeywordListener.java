/*
 * Click handler that clears the work report search word and calls setSearchMode(0), the
 * counterpart of the search button's setSearchMode(1).
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportClearKeywordListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportClearKeywordListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchWord = "";
        owner.setSearchMode(0);
    }

}
