/*
 * Click listener for the second work report tab, which shows huifuLayout. It sets currentTab to 1,
 * moves the underline and selected colour to the second tab, hides the other two layouts and
 * scrolls to the bottom.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class WorkReportTab1Listener implements View.OnClickListener {
    final WorkReport_Jpush workReport;

    WorkReportTab1Listener(WorkReport_Jpush workReport) {
        this.workReport = workReport;
    }

    public void onClick(View view) {
        this.workReport.currentTab = 1;
        this.workReport.noDataLayout.setVisibility(View.GONE);
        this.workReport.huifuLayout.setVisibility(View.VISIBLE);
        // The no-data panel replaces the reply layout only when isLoading was set and recordList
        // is present and empty. A null recordList keeps the reply layout shown.
        if(this.workReport.isLoading) {
            if(this.workReport.recordList != null && this.workReport.recordList.length() <= 0) {
                this.workReport.noDataLayout.setVisibility(View.VISIBLE);
                this.workReport.huifuLayout.setVisibility(View.GONE);
            }
        }

        this.workReport.tab1Line.setVisibility(View.GONE);
        this.workReport.tab2Line.setVisibility(View.VISIBLE);
        this.workReport.tab3Line.setVisibility(View.GONE);
        this.workReport.tab1Text.setTextColor(Color.BLACK);
        this.workReport.tab2Text.setTextColor(Color.parseColor("#20b11d"));
        this.workReport.tab3Text.setTextColor(Color.BLACK);
        this.workReport.henjiLayout.setVisibility(View.GONE);
        this.workReport.guanlianLayout.setVisibility(View.GONE);
        DataUtils.scrollToBottom(this.workReport.scrollView);
    }
}
