/*
 * Empties both date fields of DateRangeDialog. The stored startDate and endDate are kept, so the
 * pickers still reopen on them.
 */
package com.ralritor.flows;

import android.view.View;

class ClearDatesListener implements View.OnClickListener
{

	final DateRangeDialog owner;

	ClearDatesListener(DateRangeDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.holder.startTimeEdit.setText("");
		owner.holder.endTimeEdit.setText("");
	}
}
