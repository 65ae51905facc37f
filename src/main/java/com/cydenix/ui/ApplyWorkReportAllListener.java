/*
 * Click handler that retitles the work-report screen to all reports, closes its popup menu and
 * loads AllWorkReport under the AllReport tag; it has no selected-page check, so every click calls
 * switchTab.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyWorkReportAllListener implements View.OnClickListener {
    final ApplyWorkReport owner;

    ApplyWorkReportAllListener(ApplyWorkReport activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.titleText.setText("所有汇报");
        owner.popupWindow.dismiss();
        Intent it = new Intent(owner, AllWorkReport.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.switchTab("AllReport", it);
    }
}
