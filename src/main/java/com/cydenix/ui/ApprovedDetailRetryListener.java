/*
 * Click handler that reloads the approval list unless noMoreFlag is 1, which the response listener
 * sets after an empty page.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailRetryListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailRetryListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.noMoreFlag != 1) {
            owner.loadData();
        }
    }
}
