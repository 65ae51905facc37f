/*
 * Switches ApplyReimburse to page index 0, hiding the detail button, updating the title and
 * closing the popup on every tap. MyReimburse is loaded into the tab area only when the selected
 * index differs from 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyReimburseMyClickListener implements View.OnClickListener {
    final ApplyReimburse owner;

    ApplyReimburseMyClickListener(ApplyReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailButton.setVisibility(View.GONE);
        owner.titleText.setText("\u6211\u7684\u62a5\u9500");
        owner.popupWindow.dismiss();

        owner.pageIndex = 0;
        if (owner.pageIndex != owner.selectedIndex) {
            owner.selectedIndex = owner.pageIndex;
            Intent tabIntent = new Intent(owner, MyReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("MyReimburse", tabIntent);
        }
    }
}
