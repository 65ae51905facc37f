/*
 * Stores the edit activity and forwards each click to it unchanged. Changing what happens on exit
 * therefore means editing confirmSaveBeforeExit, not this class.
 */
package com.cydenix.ui;

import android.view.View;

class MainReimburseRefreshClickListener implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    MainReimburseRefreshClickListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    /**
     * This back button only hands over to confirmSaveBeforeExit().
     */
    @Override
    public void onClick(View v) {
        reimburseModify.confirmSaveBeforeExit();
    }
}
