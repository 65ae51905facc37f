/*
 * Click handler that reloads the department. It clears owner.appendPath before calling loadDept,
 * as each reload path in these listeners does.
 */
package com.cydenix.ui;

import android.view.View;

class DeptDetailReloadListener implements View.OnClickListener
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailReloadListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		owner.appendPath = false;
		
		owner.loadDept();
	}

}
