/*
 * Click listener with an empty onClick, so a view given it takes clicks and does nothing.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailNoOpListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailNoOpListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
