/*
 * Click handler that closes the DataSets screen with a plain finish(), setting no result.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetsCloseListener implements View.OnClickListener
{
	DataSets owner = null;

	
	DataSetsCloseListener(DataSets o)
	{
		owner = o;
	}

	
	@Override
	public void onClick(View p_v)
	{
		owner.finish();
	}

}
