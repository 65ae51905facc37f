/*
 * Checks the two date fields of DateRangeDialog and, when both hold text, hands them to its
 * callback and closes the dialog.
 */
package com.ralritor.flows;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ConfirmDatesListener implements android.view.View.OnClickListener
{
	final DateRangeDialog owner;

	ConfirmDatesListener(DateRangeDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View arg0)
	{
		String
		startText = owner.holder.startTimeEdit.getText().toString(),
		endText = owner.holder.endTimeEdit.getText().toString();

		// The start field is checked first, so when both are empty only the start prompt shows. A
		// prompt never closes the dialog.
		if(TextUtils.isEmpty(startText))
			Toast.makeText(
					owner.context, "请选择开始时间",
					Toast.LENGTH_SHORT)
					.show();

		else if(TextUtils.isEmpty(endText))
			Toast.makeText(
					owner.context,"请选择结束时间",
					Toast.LENGTH_LONG)
					.show();
		else
		{
			// With no callback set, a valid pick does nothing and the dialog stays open.
			if(owner.callback!= null)
			{
				owner.callback.onPicked(
						startText,endText);
				owner.dialog.dismiss();
			}
		}

	}
}
