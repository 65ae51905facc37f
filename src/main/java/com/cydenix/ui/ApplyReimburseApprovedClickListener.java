/*
 * Switches ApplyReimburse to page index 1. The detail button is hidden, the title updated and the
 * popup closed on every tap, and MyReadReimburse loads only when index 1 is not already selected.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyReimburseApprovedClickListener implements View.OnClickListener {
    final ApplyReimburse owner;

    ApplyReimburseApprovedClickListener(ApplyReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailButton.setVisibility(View.GONE);
        owner.titleText.setText("\u6211\u5ba1\u6838\u7684\u62a5\u9500");
        owner.popupWindow.dismiss();

        // pageIndex is set before the check, so a repeat tap leaves the current tab content in
        // place.
        owner.pageIndex = 1;
        if (owner.pageIndex != owner.selectedIndex) {
            owner.selectedIndex = owner.pageIndex;
            Intent tabIntent = new Intent(owner, MyReadReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("MyReadReimburse", tabIntent);
        }
    }
}
