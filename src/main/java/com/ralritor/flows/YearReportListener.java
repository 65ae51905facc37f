/*
 * Closes the report-type dialog and opens SendReport with filetype 17 and title 年汇报 (yearly
 * report), with type and drafId blank. It launches through getParent(), so the context must be an
 * Activity with a parent.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendReport;

class YearReportListener implements View.OnClickListener {
	final ReportTypeDialog owner ;

	YearReportListener( ReportTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , SendReport.class  ) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("filetype", 17 ) ;
		bundle.putString("maintitle", "年汇报" ) ;
		bundle.putString("type", "" ) ;
		bundle.putString("drafId", "" ) ;
		intent.putExtras(bundle) ;
		((Activity)owner.context).getParent().startActivity(intent);
	}
}
