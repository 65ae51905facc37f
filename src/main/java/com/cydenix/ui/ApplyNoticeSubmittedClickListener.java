/*
 * Switches ApplyNotice to tab index 1 with the detail button hidden. The title is set and the
 * popup closed on each tap, while MyHandDocument loads only when the selected index actually
 * changes.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyNoticeSubmittedClickListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticeSubmittedClickListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailButton.setVisibility(View.GONE);
        owner.titleText.setText("\u6211\u63d0\u4ea4\u7684\u516c\u6587");
        owner.optionPopup.dismiss();

        // initialTab is written before the comparison, so it holds 1 even when no switch happens.
        owner.initialTab = 1;
        if (owner.initialTab != owner.selectedIndex) {
            owner.selectedIndex = owner.initialTab;
            Intent tabIntent = new Intent(owner, MyHandDocument.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("MyReadReimburse", tabIntent);
        }
    }
}
