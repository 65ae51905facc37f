/*
 * Click handler for the subordinates' reimbursements entry. It hides the detail button, retitles
 * the header and closes the popup menu.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyReimburseSubordinateListener implements View.OnClickListener {
    final ApplyReimburse owner;

    ApplyReimburseSubordinateListener(ApplyReimburse activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.detailButton.setVisibility(View.GONE);
        owner.titleText.setText("下属的报销");
        owner.popupWindow.dismiss();
        owner.pageIndex = 2;
        // When page 2 is already selected the tab is left as it is; otherwise it switches to
        // LLReimburse, and the button label is not changed.
        if (owner.pageIndex != owner.selectedIndex) {
            owner.selectedIndex = owner.pageIndex;
            Intent it = new Intent(owner, LLReimburse.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("LLReimburse", it);
        }
    }
}
