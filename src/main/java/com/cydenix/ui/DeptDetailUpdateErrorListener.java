/*
 * Volley error callback for the department update. It hides the progress indicator and shows a
 * fixed short failure toast, whatever the error was.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeptDetailUpdateErrorListener implements Response.ErrorListener
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailUpdateErrorListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		owner.dismissProgress();
		
		owner.showToast("修改失败，请稍后再试", Toast.LENGTH_SHORT);
		
	}
	
}
