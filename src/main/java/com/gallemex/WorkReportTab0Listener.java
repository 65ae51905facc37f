/*
 * Click listener for the first of the work report's three tabs. It sets currentTab to 0, moves the
 * underline and selected colour to the first tab, and shows henjiLayout while hiding the no-data
 * panel and the other two layouts. It then scrolls to the bottom. Unlike the other two tabs, it
 * never shows the no-data panel.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class WorkReportTab0Listener implements View.OnClickListener {
    final WorkReport_Jpush workReport;

    WorkReportTab0Listener(WorkReport_Jpush workReport) {
        this.workReport = workReport;
    }

    public void onClick(View view) {
        this.workReport.currentTab = 0;
        this.workReport.tab1Line.setVisibility(View.VISIBLE);
        this.workReport.tab2Line.setVisibility(View.GONE);
        this.workReport.tab3Line.setVisibility(View.GONE);
        this.workReport.tab1Text.setTextColor(Color.parseColor("#20b11d"));
        this.workReport.tab2Text.setTextColor(Color.BLACK);
        this.workReport.tab3Text.setTextColor(Color.BLACK);
        this.workReport.noDataLayout.setVisibility(View.GONE);
        this.workReport.henjiLayout.setVisibility(View.VISIBLE);
        this.workReport.huifuLayout.setVisibility(View.GONE);
        this.workReport.guanlianLayout.setVisibility(View.GONE);
        DataUtils.scrollToBottom(this.workReport.scrollView);
    }
}
