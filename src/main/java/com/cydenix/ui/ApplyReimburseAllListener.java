/*
 * Click handler for the reimbursement screen's all-reimbursements menu entry. It shows the detail
 * button, retitles the header and closes the popup menu, then swaps the hosted tab to
 * ChartReimburse.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyReimburseAllListener implements View.OnClickListener {
    final ApplyReimburse owner;

    ApplyReimburseAllListener(ApplyReimburse activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.detailButton.setVisibility(View.VISIBLE);
        owner.titleText.setText("所有报销");
        owner.popupWindow.dismiss();
        owner.pageIndex = 3;
        // pageIndex has just been set to 3, so the tab is swapped only when selectedIndex held
        // another page.
        if (owner.pageIndex != owner.selectedIndex) {
            owner.selectedIndex = owner.pageIndex;
            owner.detailButton.setText("明细");
            Intent it = new Intent(owner, ChartReimburse.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("ChartReimburse", it);
        }
    }
}
