/*
 * Clears the chosen control entry on MainReimburseModify: the click hides controlLayout, blanks
 * controlNameText and resets both marId and lastId to empty strings.
 */
package com.cydenix.ui;

import android.view.View;

class ClearSelectionListener
	implements android.view.View.OnClickListener
{
	final MainReimburseModify reimburseModify;

	ClearSelectionListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onClick(View view)
	{
		reimburseModify.controlLayout.setVisibility(View.GONE);
		reimburseModify.controlNameText.setText("");
		reimburseModify.marId = "";
		reimburseModify.lastId = "";
	}
}
