package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

/**
 * Keeps the report fields captured when the dialog was built, so later edits to the form are not
 * sent.
 */
class ConfirmSubmitListener implements android.content.DialogInterface.OnClickListener {
	final SendReportActivity host;
	private final String reportUserId;
	private final String reportJson;
	private final String userIdsJson;
	private final String summary;
	private final String experience;
	private final String nextPlan;

	ConfirmSubmitListener(SendReportActivity host, String reportUserId, String reportJson, String userIdsJson,
			String summary, String experience, String nextPlan) {
		this.host = host;
		this.reportUserId = reportUserId;
		this.reportJson = reportJson;
		this.userIdsJson = userIdsJson;
		this.summary = summary;
		this.experience = experience;
		this.nextPlan = nextPlan;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Without a network the dialog still closes, but nothing is sent and no message appears.
		// The mode sent is "1".
		if (DefaultApplication.isNetworkAvailable(host)) {
			host.submitReport(reportUserId, reportJson,
					userIdsJson, summary, experience,
					nextPlan, "1");
		}
	}
}
