package com.cydenix.ui;

import android.view.View;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONObject;

/**
 * One row of the user's own reports (myworkreport_group_row): the report's title, its sender,
 * date and source, its state and its summary. A key the row lacks shows as empty.
 */
class ReportHolder {
	private final TextView titleText;
	private final TextView secondTitleText;
	private final TextView stateText;
	private final TextView contentsText;

	ReportHolder(View row) {
		titleText = (TextView) row.findViewById(R.id.txtv_title);
		secondTitleText = (TextView) row.findViewById(R.id.txtv_secondtitle);
		stateText = (TextView) row.findViewById(R.id.txtv_state);
		contentsText = (TextView) row.findViewById(R.id.txtv_contents);
	}

	void setHolder(JSONObject report) {
		titleText.setText(report.optString("title"));
		secondTitleText.setText(report.optString("sendUser") + "," + report.optString("date") + "，" + report.optString("from"));
		stateText.setText(report.optString("status"));
		contentsText.setText(report.optString("content"));
	}
}
