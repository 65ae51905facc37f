package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WorkReportErrorListener implements Response.ErrorListener {
    final WorkReport_Jpush workReport;

    WorkReportErrorListener(WorkReport_Jpush workReport) {
        this.workReport = workReport;
    }

    /**
     * Network or server failure: closes the loading dialog and shows the generic load-failure
     * toast.
     */
    public void onErrorResponse(VolleyError error) {
        this.workReport.dismissProgress();
        this.workReport.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
