/*
 * Opens the reply editor for a loaded report as a top-level reply. It passes Intype 4, an empty
 * ReplyJSON array and an empty parentReplyId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

class ReplyClickListener3 implements View.OnClickListener {
	final WorkReport report;

	ReplyClickListener3(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		if (report.resendCount != 0) {// 通过resendCount标识来判断是否拉取成功
			Intent intent = new Intent(report, Task_Reply.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putInt("Intype", 4);
			bundle.putString("taskId", report.taskId);
			// The report sender's id and name, stored by the response listener, become the reply's
			// recipient.
			bundle.putString("acceptUserId", report.extraText1);
			bundle.putString("ReplyJSON", new JSONArray().toString());
			bundle.putString("toUserName", report.extraText2);
			bundle.putString("parentReplyId", "");
			intent.putExtras(bundle);
			// The result returns under request code 300, distinct from the remark screen's 299.
			report.startActivityForResult(intent, 300);
		}
	}
}
