/*
 * Bottom dialog for choosing a report period. The day, week, month, quarter and year entries open
 * SendReport with filetypes 13 to 17, the temporary entry opens SendTempReport with 18, and cancel
 * only closes the dialog. Each listener reads context and dialog from this object, so show() must
 * run first.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ReportTypeDialog {

	Context context = null;

	AlertDialog dialog = null;
		
	
	public ReportTypeDialog( Context context ) {
		this.context = context;
	}

	public void show() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.mydlg_sendreport, null);

		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		// Set after show() so that the AlertDialog's own content does not replace it. The seven
		// lookups below depend on this layout.
		dialog.getWindow().setContentView(layout);
		
		
		dialog.getWindow().findViewById(R.id.txtv_rpday).setOnClickListener(new DayReportListener(this));
		dialog.getWindow().findViewById(R.id.txtv_rpweek).setOnClickListener(new WeekReportListener(this));
		dialog.getWindow().findViewById(R.id.txtv_rpmonth).setOnClickListener(new MonthReportListener(this));
		dialog.getWindow().findViewById(R.id.txtv_rpquarter).setOnClickListener(new QuarterReportListener(this));
		dialog.getWindow().findViewById(R.id.txtv_rpyear).setOnClickListener(new YearReportListener(this));
		dialog.getWindow().findViewById(R.id.txtv_rptemporary).setOnClickListener(new TemporaryReportListener(this));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new ReportTypeCancelListener(this));

	}

}
