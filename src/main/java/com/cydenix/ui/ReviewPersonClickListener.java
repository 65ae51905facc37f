package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReviewPersonClickListener implements View.OnClickListener {
	final SendReportActivity host;

	ReviewPersonClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host, Receive_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("title", "点评人");
		bundle.putString("type", "7");
		intent.putExtras(bundle);
		// Type "7" with this title opens Receive_Person, and the choice returns under request code
		// 67.
		host.startActivityForResult(intent, 67);
	}
}
