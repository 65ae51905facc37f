/*
 * Click handler that retitles the work-report screen to my reports, closes its popup menu and
 * loads MyWorkReport under the MyReport tag; every click calls switchTab, since no current page is
 * checked.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyWorkReportMyListener implements View.OnClickListener {
    final ApplyWorkReport owner;

    ApplyWorkReportMyListener(ApplyWorkReport activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.titleText.setText("我的汇报");
        owner.popupWindow.dismiss();
        Intent it = new Intent(owner, MyWorkReport.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.switchTab("MyReport", it);
    }
}
