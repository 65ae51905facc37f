package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScopeChooseClickListener implements View.OnClickListener {
	final SendReportActivity host;

	ScopeChooseClickListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("title", "知会范围");
		bundle.putString("type", "8");
		intent.putExtras(bundle);
		// Type "8" with this title opens Choose_Zhihui, and the choice returns under request code
		// 12.
		host.startActivityForResult(intent, 12);
	}
}
