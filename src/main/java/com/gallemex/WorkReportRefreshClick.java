/*
 * Click listener that closes the work report screen through finishWithResult, with no condition on
 * what has loaded.
 */
package com.gallemex;

import android.view.View;

class WorkReportRefreshClick implements android.view.View.OnClickListener {
    final WorkReport_Jpush activity;
    WorkReportRefreshClick(WorkReport_Jpush workreport_jpush) {
        activity = workreport_jpush;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
