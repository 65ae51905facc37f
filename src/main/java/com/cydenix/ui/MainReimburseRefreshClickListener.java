package com.cydenix.ui;

import android.view.View;

class MainReimburseRefreshClickListener implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    MainReimburseRefreshClickListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    /**
     * This button only hands the refresh to updateVideoCount().
     */
    @Override
    public void onClick(View v) {
        reimburseModify.updateVideoCount();
    }
}
