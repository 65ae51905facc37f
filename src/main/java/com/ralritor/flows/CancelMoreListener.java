/*
 * Cancel entry of EmailMoreDialog: closes that dialog and posts nothing to its handler.
 */
package com.ralritor.flows;

import android.view.View;

class CancelMoreListener implements View.OnClickListener
{

	final EmailMoreDialog owner;

	CancelMoreListener(EmailMoreDialog owner)
	{
		this.owner=owner;
	}

	@Override public void onClick(View arg0)
	{
		owner.dialog.dismiss();
	}
}
