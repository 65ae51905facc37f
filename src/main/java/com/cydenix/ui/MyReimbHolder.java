package com.cydenix.ui;

import android.view.View;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONObject;

/**
 * One row of MyReimburse's claim list: the claim's title, its sender and date, its amount, its
 * remark and its state.
 */
class MyReimbHolder {
	private final TextView titleText;
	private final TextView secondTitleText;
	private final TextView moneyText;
	private final TextView remarkText;
	private final TextView stateText;

	MyReimbHolder(View row) {
		titleText = (TextView) row.findViewById(R.id.txtv_title);
		secondTitleText = (TextView) row.findViewById(R.id.txtv_secondtitle);
		moneyText = (TextView) row.findViewById(R.id.txtv_allMoney);
		remarkText = (TextView) row.findViewById(R.id.txtv_note);
		stateText = (TextView) row.findViewById(R.id.txtv_state);
	}

	void setHoder(JSONObject claim) {
		titleText.setText(claim.optString("title"));
		secondTitleText.setText(claim.optString("userName") + "," + claim.optString("date") + " " + claim.optString("from"));
		moneyText.setText("报销金额：" + claim.optString("money"));
		String remark = claim.optString("remark");
		remarkText.setText("备注：" + remark);
		remarkText.setVisibility(remark.equals("") ? View.GONE : View.VISIBLE);
		stateText.setText(claim.optString("status"));
	}
}
