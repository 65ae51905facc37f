package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitReportClickListener2 implements View.OnClickListener {
	final SendReportActivity host;

	SubmitReportClickListener2(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Every stored send-report row becomes {title, status, resume}. A row that fails to
		// serialise is left out instead of aborting the loop.
		RecordSet fileRecords = AppDataDao.querySendReports();
		if (fileRecords.getCount() <= 0) {
		}
		JSONArray jsonArr = new JSONArray();
		for (int i = 0; i < fileRecords.getCount(); i++) {
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("title", fileRecords.getString(i, "title"));
				jsonObj.put("status", fileRecords.getString(i, "status"));
				jsonObj.put("resume", fileRecords.getString(i, "resume"));
				jsonArr.put(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String datasetArray = jsonArr.toString();
		// While the network is blocked, nothing is validated or submitted.
		if (!DefaultApplication.checkNetwork()) {
			String content = host.weekContentsEdit.getText().toString().trim();
			// Only the summary is required. Experience and plan may be empty.
			if (content.equals("")) {
				host.showToast("请填写工作总结", Toast.LENGTH_SHORT);
				return;
			}
			String experience = host.weekSuggestEdit.getText().toString().trim();
			if (experience.equals("")) {
			}
			String plan = host.nextWeekPlanEdit.getText().toString().trim();
			if (plan.equals("")) {
			}

			RecordSet reviewRecord = AppDataDao.queryReceivePersons();
			if (reviewRecord.getCount() > 0) {
				// Only the first stored receive person is sent as reviewer. With none stored, the
				// report is refused.
				String reviewId = reviewRecord.getString(0, "userid");
				RecordSet infoRecord = AppDataDao.queryZhihuiPersons();
				int personCount = infoRecord.getCount();
				JSONArray arr = new JSONArray();
				for (int i = 0; i < personCount; i++) {
					JSONObject obj = new JSONObject();
					try {
						obj.put("userId", infoRecord.getString(i, "userid"));
						arr.put(obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Example: two rows give [{"userId":"a"},{"userId":"b"}], and no rows give [].
				String infoIds = arr.toString();
				// Sent with mode "0". ConfirmSubmitListener sends the same fields with "1".
				host.submitReport(reviewId, datasetArray, infoIds, content, experience,
						plan, "0");
			} else {
				host.showToast("请选择点评人", Toast.LENGTH_SHORT);
			}
		}
	}
}
