/*
 * Click handler that opens Report_State from SendReport, passing the report's file type under
 * "filetype". No result is awaited.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenReportStateListener implements View.OnClickListener{
	final SendReport report;
	
	OpenReportStateListener(SendReport report){
		this.report=report;
	}

	@Override
	public void onClick(View view) {
	     Intent intent = new Intent(report,Report_State.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);;
	     Bundle bundle = new Bundle();
	     // fileType is read at click time, so the current value is sent.
	     bundle.putInt("filetype",report.fileType);
	     intent.putExtras(bundle);
	     report.startActivity(intent);
	}
}
