/*
 * Applies the work report date filter. The two view texts become beginDate and endDate. When both
 * are non-empty, the popup closes and the list reloads from page 1 with earlier results dropped. A
 * blank date instead sends a message through sendReportBroadcast.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportConfirmFilterListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportConfirmFilterListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginDate = owner.beginTimeView.getText().toString();
        owner.endDate = owner.endTimeView.getText().toString();

        if (!owner.beginDate.equals("") && !owner.endDate.equals("")) {
            owner.popupWindow.dismiss();

            // Clearing reportArray keeps old entries out of the merge done by
            // WorkReportListResponseListener.
            owner.reportArray = null;
            owner.reportListView.setAdapter(null);
            owner.currentPage = 1;
            owner.reportListView.setPullLoadEnable(true);
            owner.loadReports();

        } else {
            owner.sendReportBroadcast("请选择查询日期");
        }
    }

}
