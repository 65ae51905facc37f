/*
 * Click listener for the third work report tab, which shows guanlianLayout. It sets currentTab to
 * 2, moves the underline and selected colour to the third tab, hides the other two layouts and
 * scrolls to the bottom.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class WorkReportTab2Listener implements View.OnClickListener {
    final WorkReport_Jpush workReport;

    WorkReportTab2Listener(WorkReport_Jpush workReport) {
        this.workReport = workReport;
    }

    public void onClick(View view) {
        this.workReport.currentTab = 2;
        this.workReport.noDataLayout.setVisibility(View.GONE);
        this.workReport.guanlianLayout.setVisibility(View.VISIBLE);
        // WorkReportResponseListener sets isEmpty only when position, linked control and
        // attachments are all missing. In that case the no-data panel takes guanlianLayout's
        // place.
        if(this.workReport.isEmpty) {
            this.workReport.noDataLayout.setVisibility(View.VISIBLE);
            this.workReport.guanlianLayout.setVisibility(View.GONE);
        }

        this.workReport.tab1Line.setVisibility(View.GONE);
        this.workReport.tab2Line.setVisibility(View.GONE);
        this.workReport.tab3Line.setVisibility(View.VISIBLE);
        this.workReport.tab1Text.setTextColor(Color.BLACK);
        this.workReport.tab2Text.setTextColor(Color.BLACK);
        this.workReport.tab3Text.setTextColor(Color.parseColor("#20b11d"));
        this.workReport.henjiLayout.setVisibility(View.GONE);
        this.workReport.huifuLayout.setVisibility(View.GONE);
        DataUtils.scrollToBottom(this.workReport.scrollView);
    }
}
