package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ralritor.R;

/**
 * A dialog which select a date range between two date value.
 */
public class DateRangeDialog
{
	AlertDialog dialog = null;
	Context context = null;
	TimeRangeHolder holder = null;
	// Callback of this control
	OnPickListener callback = null;

	String startDate;
	String endDate;

	/**
	 * Class constructor.
	 * 
	 * @param context
	 *            Calling context
	 */
	public DateRangeDialog(Context context)
	{
		this.context = context;
	}

	private void bindListeners()
	{
		holder.startTimeEdit.setText(startDate);
		holder.endTimeEdit.setText(endDate);
		holder.startTimeEdit.setOnClickListener(new StartDateClickListener(this));
		holder.endTimeEdit.setOnClickListener(new EndDateClickListener(this));
		holder.clearView.setOnClickListener(
				new ClearDatesListener(this)
				);
		holder.okView.setOnClickListener(
				new ConfirmDatesListener(this)
				);

	}

	/**
	 * Set the callback to this control.
	 * 
	 * @param callback
	 *            Callback used to determine the result
	 */
	public void setCallback(OnPickListener callback)
	{
		this.callback = callback;
	}

	/**
	 * Show this dialog.
	 * 
	 * @param startDate
	 *            Initial start date, yyyy-MM-dd
	 * @param endDate
	 *            Initial end date, yyyy-MM-dd
	 */
	public void show(String startDate, String endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;

		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_impt_task_daterange_select, null);
		dialog =new AlertDialog.Builder(context).create();
		Window dialogWindow= dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setContentView(view);
		holder = new TimeRangeHolder(this,view);

		bindListeners();
	}
}
