/*
 * Volley error callback for the create-standard request. It hides the owner's progress indicator
 * before showing a short failure toast, so a failed request does not leave the spinner showing.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CreateStandardErrorListener implements Response.ErrorListener
{
	Create_Standard owner = null;
	
	CreateStandardErrorListener(Create_Standard o)
	{
		owner = o;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		owner.dismissProgress();
		
		owner.showToast("创建标准失败，请重试!", Toast.LENGTH_SHORT);
	}

}
