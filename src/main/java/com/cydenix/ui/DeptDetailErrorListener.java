/*
 * Volley error callback for the department request. It hides the progress indicator, then shows
 * the error's own toString() text as the toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeptDetailErrorListener implements Response.ErrorListener
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailErrorListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		owner.dismissProgress();
		
		owner.showToast(error.toString(), Toast.LENGTH_SHORT);
	}
	
}
