/*
 * Click handler that clears the form-name filter and calls setSearchMode(0); it does not reload
 * the list itself.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailClearSearchListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailClearSearchListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View arg0) {
        owner.formName = "";
        owner.setSearchMode(0);
    }
}
