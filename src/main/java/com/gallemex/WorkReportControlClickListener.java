package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptControlDetail;

class WorkReportControlClickListener implements View.OnClickListener {
    final WorkReport_Jpush workReport;

    WorkReportControlClickListener(WorkReport_Jpush workReport) {
        this.workReport = workReport;
    }

    /**
     * majorctlId is set only when the report has a linked control, which is
     * also the only case that shows this layout.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.workReport, ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("mcId", this.workReport.majorctlId);
        intent.putExtras(bundle);
        this.workReport.startActivity(intent);
    }
}
