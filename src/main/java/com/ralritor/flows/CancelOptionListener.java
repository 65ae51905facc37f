/*
 * Cancel entry of MessageOptionDialog: dismisses the dialog without posting any message to its
 * handler.
 */
package com.ralritor.flows;

import android.view.View;

class CancelOptionListener implements View.OnClickListener
{

	final MessageOptionDialog owner;

	CancelOptionListener(MessageOptionDialog owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dialog.dismiss();
	}
}
