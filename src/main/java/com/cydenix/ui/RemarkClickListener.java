/*
 * Launches the remark screen for a loaded report, or warns that a remark was already sent. The
 * remark screen's result returns under request code 299.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class RemarkClickListener implements View.OnClickListener {
	final WorkReport report;

	RemarkClickListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View arg0) {
		if (report.resendCount != 0) {// 通过resendCount标识来判断是否拉取成功
			// A sendState of sendOK blocks a second remark with a toast instead of opening the
			// screen.
			if (report.sendState.equals("sendOK")) {
				report.showToast("您已点评过，请勿重复点评", Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent(report, Remarkon.class);
				Bundle bundle = new Bundle();
				bundle.putString("taskId", report.taskId);
				bundle.putString("acceptUserId", report.extraText1);
				intent.putExtras(bundle);
				report.startActivityForResult(intent, 299);
			}
		}
	}
}
