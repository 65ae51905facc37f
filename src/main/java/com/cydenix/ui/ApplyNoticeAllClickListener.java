/*
 * Switches the ApplyNotice screen to tab index 2. On every tap it shows the detail button, sets
 * the title and closes the popup. AllDocument replaces the tab content only when the selected
 * index changes.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyNoticeAllClickListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticeAllClickListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailButton.setVisibility(View.VISIBLE);
        owner.titleText.setText("\u6240\u6709\u516c\u6587");
        owner.optionPopup.dismiss();

        owner.initialTab = 2;
        // The comparison prevents reloading when tab 2 is already selected. A repeat tap refreshes
        // only the header.
        if (owner.initialTab != owner.selectedIndex) {
            owner.selectedIndex = owner.initialTab;
            owner.detailButton.setText("\u516c\u544a");
            Intent tabIntent = new Intent(owner, AllDocument.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("ChartReimburse", tabIntent);
        }
    }
}
