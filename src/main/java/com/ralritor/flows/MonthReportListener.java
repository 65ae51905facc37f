/*
 * Closes the report-type dialog and opens SendReport with filetype 15 and title 月汇报 (monthly
 * report), with type and drafId blank. It launches through getParent(), so the context must be an
 * Activity with a parent.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendReport;

class MonthReportListener implements View.OnClickListener {
	final ReportTypeDialog owner ;

	MonthReportListener( ReportTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , SendReport.class  ) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("filetype", 15 ) ;
		bundle.putString("maintitle", "月汇报" ) ;
		bundle.putString("type", "" ) ;
		bundle.putString("drafId", "" ) ;
		intent.putExtras(bundle) ;
		((Activity)owner.context).getParent().startActivity(intent);
	}
}
