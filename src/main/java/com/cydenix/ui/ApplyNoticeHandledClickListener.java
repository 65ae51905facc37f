/*
 * Switches ApplyNotice to tab index 0. The header and popup are updated on every tap, but
 * MyDealDocument loads only when index 0 is not already selected.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyNoticeHandledClickListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticeHandledClickListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // While this tab is selected, the detail button is GONE, so the header toggle cannot be
        // tapped.
        owner.detailButton.setVisibility(View.GONE);
        owner.titleText.setText("\u6211\u529e\u7406\u7684\u516c\u6587");
        owner.optionPopup.dismiss();

        owner.initialTab = 0;
        if (owner.initialTab != owner.selectedIndex) {
            owner.selectedIndex = owner.initialTab;
            Intent tabIntent = new Intent(owner, MyDealDocument.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("MyReimburse", tabIntent);
        }
    }
}
