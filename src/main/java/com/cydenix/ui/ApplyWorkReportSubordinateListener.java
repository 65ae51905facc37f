/*
 * Click handler that retitles the work-report screen to subordinates' reports, closes its popup
 * menu and loads LLWorkReport under the LLReport tag; every click calls switchTab, since no
 * current page is checked.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ApplyWorkReportSubordinateListener implements View.OnClickListener {
    final ApplyWorkReport owner;

    ApplyWorkReportSubordinateListener(ApplyWorkReport activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.titleText.setText("下属的汇报");
        owner.popupWindow.dismiss();
        Intent it = new Intent(owner, LLWorkReport.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.switchTab("LLReport", it);
    }
}
